// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler
{
	private final List<Runnable> tasks = new ArrayList<>();
	private long currentTick;

	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period)
	{
		long start = currentTick + delay;
		tasks.add(() ->
		{
			if (currentTick >= start && (currentTick - start) % period == 0)
			{
				task.run();
			}
		});
	}

	public void cancelTasks(JavaPlugin plugin)
	{
		// Drops every plugin's tasks, unlike Bukkit, which cancels only this plugin's.
		tasks.clear();
	}

	public void tick()
	{
		currentTick++;
		tasks.forEach(Runnable::run);
	}
}
