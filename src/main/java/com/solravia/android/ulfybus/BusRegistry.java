/*
 * Keeps one EventBus per Context in a process-wide singleton, created on first request and dropped
 * on removal.
 */
package com.solravia.android.ulfybus;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BusRegistry {
	private static BusRegistry instance = new BusRegistry();
	/* <Context>每个内存空间注册一个EventBus对象 */
	private Map<Context, EventBus> registries = new HashMap<Context, EventBus>();

	private BusRegistry() {

	}

	static BusRegistry getInstance() {
		return instance;
	}

	/**
	 * Keys are matched by reference; an unseen context gets a new EventBus that is stored for
	 * later calls.
	 */
	EventBus getRegistry(Context context) {
		for (Context key : registries.keySet()) {
			if (key == context) {
				return registries.get(context);
			}
		}

		EventBus registry = new EventBus();
		registries.put(context, registry);

		return registry;
	}

	void removeRegistry(Context context) {
		List<Context> removeContextList = new ArrayList<Context>();

		// Matches are collected before removal because removing from the map inside this loop
		// would throw ConcurrentModificationException.
		for (Context key : registries.keySet()) {
			if (key == context) {
				removeContextList.add(key);
			}
		}

		for (Context rContext : removeContextList) {
			registries.remove(rContext);
		}
	}
}
