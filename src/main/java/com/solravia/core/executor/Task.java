package com.solravia.core.executor;

/**
 * 任务
 */
public abstract class Task implements Runnable {

}
