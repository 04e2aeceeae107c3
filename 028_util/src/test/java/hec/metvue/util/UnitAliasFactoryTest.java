package hec.metvue.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class UnitAliasFactoryTest {

    /** cms (flow) belongs to no supported parameter, so it has no preferred alias and stays as given. */
    @Test
    void anSIUnitOutsideTheAliasMapIsReturnedUnchanged() {
        assertEquals("cms", UnitAliasFactory.getPreferredUnits("cms"));
        assertEquals("mm", UnitAliasFactory.getPreferredUnits("millimeter"));
        assertFalse(UnitAliasFactory.getCopyOfPreferredAliases(2).containsValue(null));
    }
}
