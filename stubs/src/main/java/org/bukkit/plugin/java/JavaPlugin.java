// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.logging.Logger;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.*;

public abstract class JavaPlugin
{
	private File configFile;
	private YamlConfiguration config;

	public void setDataFolder(File dataFolder)
	{
		configFile = new File(dataFolder, "config.yml");
		reloadConfig();
	}

	public Logger getLogger()
	{
		return Logger.getLogger(getClass().getName());
	}

	public YamlConfiguration getConfig()
	{
		return config;
	}

	public void reloadConfig()
	{
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
		config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
	}

	public void saveConfig()
	{
		configFile.getParentFile().mkdirs();
		try
		{
			config.save(configFile);
		}
		catch (IOException e)
		{
			// A failed save throws here, unlike Bukkit, which logs the error and returns.
			throw new UncheckedIOException(e);
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
