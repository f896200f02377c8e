package app.billing;

import android.os.Process;

public final class ThreadTask implements Runnable {
    public final int mode;
    public final Runnable task;

    // runs the task and logs any exception it throws
    public ThreadTask(Runnable runnable) {
        this.mode = 0;
        this.task = runnable;
    }

    // resets the thread to the default priority before running the task
    public ThreadTask(Runnable runnable, int priority) {
        this.mode = 1;
        this.task = runnable;
    }

    @Override
    public final void run() {
        // Any mode other than 0 takes the default branch.
        switch (mode) {
            case 0:
                // Exceptions are logged and swallowed so the executing thread keeps running.
                // Errors still propagate.
                try {
                    task.run();
                    break;
                } catch (Exception ex) {
                    com.google.android.gms.internal.play_billing.k_2.d("Executor", "Background execution failure.", ex);
                    break;
                }
            default:
                // In this branch, exceptions from the task reach the caller.
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                task.run();
                break;
        }
    }
}
