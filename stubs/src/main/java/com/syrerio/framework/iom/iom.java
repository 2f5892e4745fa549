// Stand-in for the management framework's inter-object message channel (iom): an in-memory byte channel.
package com.syrerio.framework.iom;

import com.syrerio.framework.SysAdminException.ExStdlib;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A byte channel known by a key. Whoever holds the key (the console, or the engine it hands the
 * key to) finds the channel with forKey and sends into it; receive gives back, in order, what was
 * sent. An empty buffer sent ends the stream: receive then answers null. receive waits for data,
 * and answers null as well when none comes within the wait limit or the channel is closed.
 */
public class iom
{
	/** Longest wait of receive for data, in milliseconds. */
	private static final long WAIT_LIMIT = 10000;

	private static final Map CHANNELS = new HashMap();
	private static int cvLastKey = 0;

	private final byte[] ivKey;
	private final String ivKeyText;
	private final LinkedList ivBuffers = new LinkedList();
	private boolean ivEnded = false;
	private boolean ivClosed = false;

	public iom() throws ExStdlib
	{
		synchronized (CHANNELS)
		{
			cvLastKey++;
			ivKeyText = "iom-" + cvLastKey;
			ivKey = ivKeyText.getBytes();
			CHANNELS.put(ivKeyText, this);
		}
	}

	/**
	 * @return the channel of this key, or null when it is closed or never was
	 */
	public static iom forKey(byte[] key)
	{
		synchronized (CHANNELS)
		{
			return key == null ? null : (iom) CHANNELS.get(new String(key));
		}
	}

	public byte[] getKey()
	{
		return (byte[]) ivKey.clone();
	}

	/** Opens the channel for sending and receiving. */
	public synchronized void open() throws ExStdlib
	{
		if (ivClosed)
		{
			throw new ExStdlib("channel closed");
		}
	}

	/** Sends a buffer; an empty one marks the end of the stream. */
	public synchronized void send(byte[] buffer) throws ExStdlib
	{
		if (ivClosed)
		{
			throw new ExStdlib("channel closed");
		}
		if (buffer.length == 0)
		{
			ivEnded = true;
		}
		else
		{
			ivBuffers.addLast(buffer.clone());
		}
		notifyAll();
	}

	/**
	 * @return the next buffer sent, or null at the end of the stream
	 */
	public synchronized byte[] receive() throws ExStdlib
	{
		long until = System.currentTimeMillis() + WAIT_LIMIT;
		while (ivBuffers.isEmpty() && !ivEnded && !ivClosed)
		{
			long left = until - System.currentTimeMillis();
			if (left <= 0)
			{
				return null;
			}
			try
			{
				wait(left);
			}
			catch (InterruptedException e)
			{
				throw new ExStdlib("interrupted");
			}
		}
		return ivBuffers.isEmpty() ? null : (byte[]) ivBuffers.removeFirst();
	}

	/** Closes the channel; its key no longer finds it. */
	public void close()
	{
		synchronized (CHANNELS)
		{
			CHANNELS.remove(ivKeyText);
		}
		synchronized (this)
		{
			ivClosed = true;
			notifyAll();
		}
	}
}
