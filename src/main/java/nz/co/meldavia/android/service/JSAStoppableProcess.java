package nz.co.meldavia.android.service;

/**
 * A process that a running job can poll to find out whether it should quit early.
 */
public interface JSAStoppableProcess {

    /**
     * True once the process has been told to stop, for example a cancelled task.
     */
    boolean isStopped();

    /**
     * True while the process is shutting down; a process that has stopped counts as stopping.
     */
    default boolean isStopping() {
        return isStopped();
    }
}
