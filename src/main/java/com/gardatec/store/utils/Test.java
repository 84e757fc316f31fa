/*
 * Prints a Base64 SHA digest of each signing certificate of the running app to standard output,
 * and maps integer order-status codes to OrderStatus constants. One constant can stand for several
 * codes, and the lookup falls back to NEW.
 */
package com.gardatec.store.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;

public class Test {

    public static void printHashKey(Context pContext) {
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);
            // One hash line is printed for each signature in the package info.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Base64.DEFAULT ends each printed key with a newline.
                String hashKey = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                System.out.println("Hash=>> " + hashKey);
            }
        } catch (Exception e) {
        }
    }

    public static void main(String[] args) {
        System.out.println("no balance");
    }

    public enum OrderStatus {
        /**
         * DISPATCHED covers codes 6, 7 and 8. Every other constant covers a single code.
         */
        NEW(1), ACCEPTED(2), REJECTED(3), CANCELLED(4), PROCESSING(5), DISPATCHED(6, 7, 8), COMPLETE(9), FAILED(10);

        private int[] orderStatus;

        OrderStatus(int... orderStatus) {
            this.orderStatus = orderStatus;
        }

        /**
         * Checks constants in declaration order and returns the first one whose codes include
         * value. For example, 7 gives DISPATCHED, while an unlisted code such as 0 or 11 gives
         * NEW.
         */
        public static OrderStatus getStatus(int value) {
            for (OrderStatus category : values()) {
                boolean isExist = false;
                for (int code : category.orderStatus) {
                    if (code == value)
                        isExist = true;
                }
                if (isExist)
                    return category;
            }
            return NEW;
        }
    }
}
