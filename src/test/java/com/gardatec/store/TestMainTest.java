/*
 * Checks that utils.Test's main prints only "no balance", by capturing System.out in memory and
 * restoring it afterwards.
 */
package com.gardatec.store;

import static org.junit.Assert.assertEquals;

import com.gardatec.store.utils.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** utils.Test's main prints its one line. */
public class TestMainTest {

    @org.junit.Test
    public void mainPrintsItsLine() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            Test.main(new String[0]);
        } finally {
            // Restoring in finally keeps a failing main from leaving later output captured.
            System.setOut(out);
        }
        assertEquals("no balance", printed.toString().trim());
    }
}
