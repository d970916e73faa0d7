/*
 * Creates a fixed pool of 100 threads named with the "insert-Thread-" prefix, then loops forever.
 */
package com.misaza.gwmange.timertask;

import com.misaza.gwmange.socket.link.impl.NameableThreadFactory;

import java.util.concurrent.Executors;

public class InsertDataTask extends Thread {
    @Override
    public void run() {
        super.run();
        Executors.newFixedThreadPool(100, new NameableThreadFactory("insert-Thread-"));

        while (true){
        }
    }

}
