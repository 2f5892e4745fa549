/*
 * Runs a one-connection SMTP server on a loopback socket in a thread, records each line the client
 * sends, and checks the dialogue SMTPMail produces. The first server listed points at a port that
 * was opened and then closed, so nothing answers there and the mail must go through the second.
 */
package com.syrerio.uif.util;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class SMTPMailTest
{
	@Test
	public void sendsThroughTheFirstServerThatAnswers() throws Exception
	{
		// Port 0 lets the system pick a free port; closing it leaves a port with no listener.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int deadPort = closed.getLocalPort();
		closed.close();

		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final StringBuffer dialogue = new StringBuffer();
		Thread listener = new Thread()
		{
			public void run()
			{
				try (Socket s = server.accept())
				{
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
					PrintWriter out = new PrintWriter(s.getOutputStream(), true);
					out.print("220 test\r\n"); out.flush();
					String line;
					// While true, lines belong to the message body and get no reply until the lone
					// "." that ends it.
					boolean data = false;
					while ((line = in.readLine()) != null)
					{
						dialogue.append(line).append('\n');
						if (data)
						{
							if (line.equals(".")) { data = false; out.print("250 queued\r\n"); out.flush(); }
							continue;
						}
						if (line.startsWith("DATA")) { data = true; out.print("354 go\r\n"); }
						else if (line.startsWith("QUIT")) { out.print("221 bye\r\n"); out.flush(); break; }
						else if (line.startsWith("HELO")) out.print("250-test\r\n250 ok\r\n");
						else out.print("250 ok\r\n");
						out.flush();
					}
				}
				catch (Exception e)
				{
					// A failure is written into the dialogue, so the assertion messages show it.
					dialogue.append("failed: ").append(e);
				}
			}
		};
		listener.start();

		SMTPMail mail = new SMTPMail("support@example.org", "user@example.org");
		mail.addServer("127.0.0.1:" + deadPort);
		mail.addServer("127.0.0.1:" + server.getLocalPort());
		// The body line that starts with "." is expected on the wire with the dot doubled, as
		// "..hidden".
		mail.setMessage("Subject: Problem Report\r\n\r\nName: x\r\n.hidden");
		mail.sendit();
		// A bounded wait keeps a hung exchange from stalling the test.
		listener.join(5000);
		server.close();

		String d = dialogue.toString();
		// Recorded lines are joined with \n, since readLine drops the CRLF.
		assertTrue(d, d.startsWith("HELO "));
		assertTrue(d, d.contains("MAIL FROM:<user@example.org>\nRCPT TO:<support@example.org>\nDATA\n"));
		assertTrue(d, d.contains("Subject: Problem Report\n\nName: x\n..hidden\n.\nQUIT\n"));
	}
}
