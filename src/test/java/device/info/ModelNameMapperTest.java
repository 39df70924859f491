/*
 * Checks ModelNameMapper.instance.mapModelName against sample model names. Special prefixes and
 * substrings map to fixed names, and IFP and CDE panel names map by series and size. Anything
 * unmatched gives "Undefined".
 */
package device.info;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The mapping rules: the first matching rule wins. */
public class ModelNameMapperTest {
    private static String map(String name) {
        return ModelNameMapper.instance.mapModelName(name);
    }

    @Test
    public void prefixAndSubstringRulesComeFirst() {
        assertEquals("dvLED", map("LD135-151"));
        assertEquals("VPC_A31", map("VPC-A31-O1"));
        assertEquals("VPC01_AN", map("VPC-MT2"));
        assertEquals("VPC01_AN", map("XSA05A"));
        assertEquals("VSD243", map("VSD243"));
        assertEquals("VBS200", map("VBS200-A"));
        assertEquals("VBS100", map("VBS100-A"));
    }

    @Test
    public void panelNamesMapBySeriesThenSize() {
        assertEquals("IFP52_2", map("IFP6552-2"));
        assertEquals("IFP52_1C", map("IFP6552-1C"));
        // A panel name with no dash suffix maps to the _K variant.
        assertEquals("IFP52_K", map("IFP6552"));
        // 9850-3 and 8650-4 map to forms ending in _9850, while 7550-3 maps to the plain series
        // name.
        assertEquals("IFP50_3_9850", map("IFP9850-3"));
        assertEquals("IFP50_3", map("IFP7550-3"));
        assertEquals("IFP50_4_9850", map("IFP8650-4"));
        assertEquals("IFP4320", map("IFP4320"));
        assertEquals("IFP92UW", map("IFP92UW"));
        // IFP92 without UW matches no rule.
        assertEquals("Undefined", map("IFP92"));
        assertEquals("IFP105S", map("IFP105S"));
        assertEquals("CDE20_KTC", map("CDE4320"));
        assertEquals("CDE20_CVTE", map("CDE6520"));
        assertEquals("CDE92UW", map("CDE92UW"));
        assertEquals("Undefined", map("ABC"));
    }
}
