/*
 * Runs in two steps: when run, it packs the stored target and the two ints into a new te3 and
 * passes that to target.t.execute.
 */
package unnamed;

public final class ExecutorTaskRunnable implements Runnable {
    public final ue3 target;
    public final int first;
    public final int second;

    public ExecutorTaskRunnable(ue3 target, int first, int second) {
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run(){
        ue3 target = this.target;
        int first = this.first;
        int second = this.second;
        // A fresh te3 is built on every run, so repeated runs each submit their own task.
        te3 task = new te3(target, first, second);
        target.t.execute(task);
    }
}
