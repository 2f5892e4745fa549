// Stand-in for the management framework's inter-object message channel (iom): an in-memory byte channel.
package com.syrerio.framework.iom;

import com.syrerio.framework.SysAdminException.ExStdlib;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * A byte channel known by a key, with two ends: the one made with new iom() (the console's) and
 * the one that forKey finds (the engine's, to which the console hands the key). What one end
 * sends, the other receives, in order. An empty buffer sent ends the stream: receive then answers
 * null. receive waits for data, and answers null as well when none comes within the wait limit
 * or the channel is closed. Closing either end closes both.
 */
public class iom
{
	/** Longest wait of receive for data, in milliseconds. */
	private static final long WAIT_LIMIT = 10000;

	private static final Map CHANNELS = new HashMap();
	private static int cvLastKey = 0;

	private final byte[] ivKey;
	private final String ivKeyText;
	/** The other end: it receives what this end sends. */
	private final iom ivPeer;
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
			ivPeer = new iom(this);
			CHANNELS.put(ivKeyText, ivPeer);
		}
	}

	/** The engine's end of the channel of that console end. */
	private iom(iom peer)
	{
		ivKeyText = peer.ivKeyText;
		ivKey = peer.ivKey;
		ivPeer = peer;
	}

	/**
	 * @return the engine's end of the channel of this key, or null when it is closed or never was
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
		return ivKey.clone();
	}

	/** Opens the channel for sending and receiving. */
	public synchronized void open() throws ExStdlib
	{
		if (ivClosed)
		{
			throw new ExStdlib("channel closed");
		}
	}

	/** Sends a buffer to the other end; an empty one marks the end of the stream. */
	public void send(byte[] buffer) throws ExStdlib
	{
		synchronized (ivPeer)
		{
			if (ivPeer.ivClosed)
			{
				throw new ExStdlib("channel closed");
			}
			if (buffer.length == 0)
			{
				ivPeer.ivEnded = true;
			}
			else
			{
				ivPeer.ivBuffers.addLast(buffer.clone());
			}
			ivPeer.notifyAll();
		}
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

	/** Closes the channel, both its ends; its key no longer finds it. */
	public void close()
	{
		synchronized (CHANNELS)
		{
			CHANNELS.remove(ivKeyText);
		}
		iom[] ends = { this, ivPeer };
		for (int i = 0; i < ends.length; i++)
		{
			synchronized (ends[i])
			{
				ends[i].ivClosed = true;
				ends[i].notifyAll();
			}
		}
	}
}
