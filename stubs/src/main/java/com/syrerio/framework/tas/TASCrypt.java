// Stand-in for the management framework's password encryption service: a simple reversible scheme of its own.
package com.syrerio.framework.tas;

import com.syrerio.framework.SysAdminException.ExInvalid;

/**
 * Encrypts a text into hexadecimal digits, each character mixed with a rolling key, and
 * decrypts it back: decrypt(encrypt(s)) gives s.
 */
public class TASCrypt
{
	private static final String KEY = "tas-stand-in";

	public TASCrypt()
	{
	}

	public String encrypt(String clear) throws ExInvalid
	{
		if (clear == null)
		{
			throw new ExInvalid("nothing to encrypt");
		}
		StringBuffer out = new StringBuffer(clear.length() * 4);
		for (int i = 0; i < clear.length(); i++)
		{
			String hex = Integer.toHexString(clear.charAt(i) ^ mask(i));
			for (int p = hex.length(); p < 4; p++)
			{
				out.append('0');
			}
			out.append(hex);
		}
		return out.toString();
	}

	public String decrypt(String encrypted) throws ExInvalid
	{
		if (encrypted == null || encrypted.length() % 4 != 0)
		{
			throw new ExInvalid("not an encrypted text");
		}
		StringBuffer out = new StringBuffer(encrypted.length() / 4);
		for (int i = 0; i < encrypted.length() / 4; i++)
		{
			try
			{
				out.append((char) (Integer.parseInt(encrypted.substring(i * 4, i * 4 + 4), 16) ^ mask(i)));
			}
			catch (NumberFormatException e)
			{
				throw new ExInvalid("not an encrypted text");
			}
		}
		return out.toString();
	}

	private static int mask(int i)
	{
		return (KEY.charAt(i % KEY.length()) * 31 + i * 7) & 0xffff;
	}
}
