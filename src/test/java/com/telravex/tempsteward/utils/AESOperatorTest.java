/*
 * Round-trips a short JSON string through the AESOperator singleton: the encrypted text must
 * differ from the input and decrypt back to it exactly.
 */
package com.telravex.tempsteward.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class AESOperatorTest {

    @Test
    public void encryptThenDecryptGivesTheText() throws Exception {
        String content = "{\"phone\":\"123456\"}";
        String encrypted = AESOperator.getInstance().encrypt(content);
        assertNotEquals(content, encrypted);
        assertEquals(content, AESOperator.getInstance().decrypt(encrypted));
    }
}
