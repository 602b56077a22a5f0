// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor
{
	GOLD, GRAY, GREEN, RED, WHITE;

	@Override
	public String toString()
	{
		return "\u00a7" + "67acf".charAt(ordinal());
	}

	public static String translateAlternateColorCodes(char altColorChar, String text)
	{
		// Uppercase codes stay untranslated here, unlike Bukkit, which accepts them and lowercases
		// them.
		return text.replaceAll(altColorChar + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
