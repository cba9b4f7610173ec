// Replacement for the bundled PinyinComparator (com.three_api.handle, not served by any registry): own code
// written from the app's callers. Orders list entries by section letter A-Z, with "#" last.
package com.three_api.handle;

import com.three_api.model.PhoneModel;

import java.util.Comparator;

public class PinyinComparator implements Comparator<PhoneModel> {

    @Override
    public int compare(PhoneModel o1, PhoneModel o2) {
        String a = o1.getSortLetters();
        String b = o2.getSortLetters();
        boolean aOther = a == null || "#".equals(a);
        boolean bOther = b == null || "#".equals(b);
        if (aOther || bOther) {
            return aOther == bOther ? 0 : (aOther ? 1 : -1);
        }
        return a.compareTo(b);
    }
}
