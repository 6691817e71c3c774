package com.velvanor.backflip.banner;

public interface Loader {
    /**
     * @return a task object can be cancelled. for display advertisement, pass the object to attached-listener.
     */
    AdTask load(Listener listener);
    /**
     * Returns false if the task already finished or was already cancelled.
     */
    boolean cancel2(AdTask task);
}
