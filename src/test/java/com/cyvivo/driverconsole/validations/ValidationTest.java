/*
 * Exercises each Validation rule with one value it accepts and one it rejects, plus the IP_ADDRESS
 * pattern.
 */
package com.cyvivo.driverconsole.validations;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidationTest {

    @Test
    public void rulesAcceptGoodValuesAndRejectBadOnes() {
        // checkEmpty returns true for blank input, so whitespace alone counts as empty.
        assertTrue(Validation.checkEmpty("  "));
        assertFalse(Validation.checkEmpty("text"));

        assertTrue(Validation.checkUserName("Ana Maria"));
        assertFalse(Validation.checkUserName("Ana3"));

        assertTrue(Validation.checkEmail("driver@example.com"));
        // An address with no dot after the domain is rejected.
        assertFalse(Validation.checkEmail("driver@example"));

        assertTrue(Validation.checkPhone("9876543210"));
        assertFalse(Validation.checkPhone("98765-abc"));

        assertTrue(Validation.checkPlace("Sao Paulo"));
        assertFalse(Validation.checkPlace("12345"));

        assertTrue(Validation.checkAddress("12 Main Street, Block B"));
        assertFalse(Validation.checkAddress("@@"));

        assertTrue(Validation.IP_ADDRESS.matcher("192.168.1.20").matches());
        // 256 is past the 0 to 255 range of an octet, so the whole address fails.
        assertFalse(Validation.IP_ADDRESS.matcher("256.1.1.1").matches());
    }
}
