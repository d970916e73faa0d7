/*
 * Closes any number of Closeable resources in one call. A null array is ignored and null entries
 * are skipped. Each IOException is printed rather than rethrown, so one failure does not stop the
 * rest from closing.
 */
package com.misaza.gwmange.socket.link;

import java.io.Closeable;
import java.io.IOException;

/**
 * @Description: Socket 关闭流相关工具类
 */
public class CloseUtils {

    /**
     * 关闭流方法
     * @param closeables IO流
     */
    public static void close(Closeable... closeables ){
        if(closeables == null){
            return ;
        }
        for (Closeable closeable : closeables) {
            try {
                if(closeable != null){
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
