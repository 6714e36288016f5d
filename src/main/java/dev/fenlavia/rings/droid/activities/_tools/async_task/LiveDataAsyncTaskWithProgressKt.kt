package dev.fenlavia.rings.droid.activities._tools.async_task
