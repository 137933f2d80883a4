/*
 * Runs particle work on one background daemon thread, in the order it was submitted. The client's
 * level is captured when a task is submitted and checked again just before the task runs, so work
 * queued for a level that has since been swapped out is skipped. Errors go to a handler the caller
 * supplies. The tail-tick switch is read from the config on every call.
 */
package fabric.fun.qu_an.minecraft.asyncparticles.client.core.particle.tick;

import fabric.fun.qu_an.minecraft.asyncparticles.client.config.ConfigHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import net.minecraft.class_310;
import net.minecraft.class_638;

public final class AsyncTickBehavior {
    private static final AsyncTickBehavior INSTANCE = new AsyncTickBehavior();
    /**
     * With one thread, a task queued later runs only after every earlier one has finished. The
     * thread is a daemon, so it does not keep the JVM alive.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "asyncparticles-worker");
        thread.setDaemon(true);
        return thread;
    });

    public static AsyncTickBehavior getInstance() {
        return INSTANCE;
    }

    public boolean isTailTick() {
        return ConfigHelper.isTailTick();
    }

    /** Drops the task if the client's level has changed by its turn. What it throws goes to onError. */
    public void addTaskEnsureLevelRunning(Runnable task, Consumer<Throwable> onError) {
        class_638 level = class_310.method_1551().field_1687;
        worker.execute(() -> {
            // This is an identity check. A new level counts as a change, and so does null after
            // leaving one; the task is then skipped without calling onError.
            if (class_310.method_1551().field_1687 != level) {
                return;
            }
            try {
                task.run();
            } catch (Throwable t) {
                onError.accept(t);
            }
        });
    }
}
