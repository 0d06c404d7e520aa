/*
 * Pins the lookup rules of the SDK's enums: code and value mapping with their fallbacks,
 * ClickArea's flag checks, and copies of AdEvent's values.
 */
package com.norvabex.sspsdk.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnumRulesTest {

    @Test
    public void enumRules() {
        assertEquals(DeliverType.DELIVER_TRUEVIEW, DeliverType.fromCode(2));
        assertEquals(DeliverType.DELIVER_SKIPPABLE_PRE_ROLL, DeliverType.fromCode(6));
        // A code with no match falls back to DELIVER_UNSUPPORTED.
        assertEquals(DeliverType.DELIVER_UNSUPPORTED, DeliverType.fromCode(1));

        assertEquals(LinkType.DEFAULT, LinkType.fromValue("1"));
        assertEquals(LinkType.DIRECT_DOWNLOAD, LinkType.fromValue("11"));
        assertEquals(LinkType.DEEPLINK, LinkType.fromValue("14"));
        // A null value maps to UNKNOWN.
        assertEquals(LinkType.UNKNOWN, LinkType.fromValue(null));

        assertTrue(ClickArea.BUTTON.hasFlagOne() && ClickArea.BUTTON.hasFlagTwo());
        assertFalse(ClickArea.BUTTON.hasFlagFour());
        assertFalse(ClickArea.SWITCH_FULL_SCREEN.hasFlagOne() || ClickArea.SWITCH_FULL_SCREEN.hasFlagTwo());
        assertFalse(ClickArea.CLOSE.hasFlagOne() || ClickArea.CLOSE.hasFlagTwo() || ClickArea.CLOSE.hasFlagFour());

        AdEvent[] copy = AdEvent.copyValues();
        // Writing into one copy leaves the next copy intact, so each call returns a fresh array.
        copy[0] = null;
        assertEquals(AdEvent.AD_EVENT_LOADING, AdEvent.copyValues()[0]);
    }
}
