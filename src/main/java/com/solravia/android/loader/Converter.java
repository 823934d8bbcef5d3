/*
 * Abstract WorkTask worker that holds a Pipe, which supplies input through produce and takes
 * output through accept; setPipe returns the worker itself so it can go straight into a WorkTask.
 */
package com.solravia.android.loader;

/**
 * 数据转换任务，通过管道获取输入数据并输出转换结果<br>
 */
public abstract class Converter<I, O> implements WorkTask.Worker {
    private Pipe<I, O> pipe;

    /**
     * 将管道传入
     */
    public final WorkTask.Worker setPipe(Pipe<I, O> pipe) {
        this.pipe = pipe;
        return this;
    }

    /**
     * 获取管道对象
     */
    public final Pipe<I, O> getPipe(){
        return pipe;
    }

    /**
     * 任务之间连接
     */
    public interface Pipe<I, O>{
        void accept(O object);
        I produce();
    }

}
