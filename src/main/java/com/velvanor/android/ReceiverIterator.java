/*
 * Turns class names into new BroadcastReceiver instances lazily, one per next call, using each
 * class's no-argument constructor. A class that cannot be found, created or cast is logged and
 * yields null instead of throwing, so callers must check each result.
 */
package com.velvanor.android;

import android.content.BroadcastReceiver;
import android.util.Log;

import java.util.Iterator;

class ReceiverIterator implements Iterator<BroadcastReceiver> {
    
    private Iterator<String> classNames;
    
    ReceiverIterator(Iterator<String> names) {
        this.classNames = names;
    }
    
    public boolean hasNext() {
        return classNames.hasNext();
    }
    
    public BroadcastReceiver nextReceiver() {
        String className = classNames.next();
        BroadcastReceiver receiver;
        
        try {
            receiver = (BroadcastReceiver)
                    Class.forName(className).newInstance();
        } catch (Exception e) {
            Log.w(MetaDataBroadcastReceiver.TAG, e);
            receiver = null;
        }
        
        return receiver;
    }
    
    public void remove() {
        classNames.remove();
    }
    
    @Override
    public BroadcastReceiver next() {
        return nextReceiver();
    }
}
