package com.syrerio.uif.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Vector;

/**
 * Sends one mail over SMTP (HELO, MAIL FROM, RCPT TO, DATA, QUIT) through the first of its
 * servers that accepts it. A server is a host name, optionally followed by ":port" (25 by
 * default). The message is the mail's text: its headers, a blank line, then the body.
 */
public class SMTPMail
{
	private static final int SMTP_PORT = 25;
	private static final int TIMEOUT = 30000;

	private String ivTo;
	private String ivFrom;
	private String ivMessage = "";
	private Vector ivServers = new Vector();
	private boolean ivLogging;

	public SMTPMail(String to, String from)
	{
		ivTo = to;
		ivFrom = from;
	}

	/**
	 * Adds a server to try, after those added before it. Blank names are left out.
	 */
	public void addServer(String server)
	{
		// Names are stored trimmed, and a name already added is not added again.
		if (server != null && server.trim().length() > 0 && !ivServers.contains(server.trim()))
			ivServers.addElement(server.trim());
	}

	/**
	 * Returns the name of this machine.
	 */
	public String determineLocalHostName() throws UnknownHostException
	{
		return InetAddress.getLocalHost().getHostName();
	}

	/**
	 * With logging on, the SMTP dialogue is written to standard output.
	 */
	public void loggingEnabled(boolean logging)
	{
		ivLogging = logging;
	}

	public void setMessage(String message)
	{
		ivMessage = message;
	}

	/**
	 * Sends the mail through the first server that takes it; throws the last server's error when
	 * none does.
	 */
	public void sendit() throws IOException
	{
		// With no servers at all, this is the exception thrown.
		IOException last = new IOException("No SMTP server to send the mail to");

		for (int i = 0; i < ivServers.size(); i++)
		{
			try
			{
				send((String)ivServers.elementAt(i));
				return;
			}
			catch (IOException e)
			{
				log("SMTP server " + ivServers.elementAt(i) + " failed: " + e);
				last = e;
			}
		}
		throw last;
	}

	private void send(String server) throws IOException
	{
		String host = server;
		int port = SMTP_PORT;
		int colon = server.lastIndexOf(':');
		// "host:2525" gives host "host" and port 2525. With no colon the port is 25. A colon at
		// position 0 is left as part of the host name.
		if (colon > 0)
		{
			host = server.substring(0, colon);
			// Anything after the colon must be a decimal port number.
			port = Integer.parseInt(server.substring(colon + 1));
		}

		Socket socket = new Socket(host, port);
		try
		{
			// Each read waits at most 30 seconds before failing with an IOException, so the next
			// server is tried.
			socket.setSoTimeout(TIMEOUT);
			// ISO-8859-1 maps every byte to one character, so no reply can fail to decode.
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "ISO-8859-1"));
			OutputStream out = socket.getOutputStream();

			reply(in, 220);
			// UnknownHostException is an IOException, so failing to name this machine moves on to
			// the next server.
			command(out, in, "HELO " + determineLocalHostName(), 250);
			command(out, in, "MAIL FROM:<" + ivFrom + ">", 250);
			command(out, in, "RCPT TO:<" + ivTo + ">", 250);
			command(out, in, "DATA", 354);

			// Lines are sent with CRLF ends; a line starting with a dot gets a second one.
			StringBuffer data = new StringBuffer();
			data.append("From: ").append(ivFrom).append("\r\n");
			data.append("To: ").append(ivTo).append("\r\n");
			// The -1 keeps trailing empty lines, so "a\n" gives {"a", ""} and is sent as
			// "a\r\n\r\n".
			String[] lines = ivMessage.split("\r\n|\n", -1);
			for (int i = 0; i < lines.length; i++)
			{
				if (lines[i].startsWith("."))
					data.append('.');
				data.append(lines[i]).append("\r\n");
			}
			out.write(data.toString().getBytes("ISO-8859-1"));
			log(data.toString());
			// The data already ends in CRLF, so this line completes the CRLF "." CRLF that ends
			// the mail.
			command(out, in, ".", 250);
			command(out, in, "QUIT", 221);
		}
		finally
		{
			socket.close();
		}
	}

	private void command(OutputStream out, BufferedReader in, String line, int expected) throws IOException
	{
		log("> " + line);
		out.write((line + "\r\n").getBytes("ISO-8859-1"));
		out.flush();
		reply(in, expected);
	}

	/**
	 * Reads a reply, with all its lines, and throws unless its code is the expected one (251 is
	 * taken for 250).
	 */
	private void reply(BufferedReader in, int expected) throws IOException
	{
		String line;
		do
		{
			line = in.readLine();
			if (line == null)
				throw new IOException("SMTP server closed the connection");
			log("< " + line);
		}
		while (line.length() > 3 && line.charAt(3) == '-');

		int code;
		try
		{
			code = Integer.parseInt(line.substring(0, 3));
		}
		catch (RuntimeException e)
		{
			throw new IOException("Bad SMTP reply: " + line);
		}
		// 251 is accepted where 250 is expected.
		if (code != expected && !(expected == 250 && code == 251))
			throw new IOException("SMTP server replied: " + line);
	}

	private void log(String text)
	{
		if (ivLogging)
			System.out.println(text);
	}
}
