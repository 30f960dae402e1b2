// Stand-in for LitePal's LitePalSupport (org.litepal.crud): the base of the app's models; LitePal does the storing.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id of a model that declares no `id` field of its own. */
    private long baseObjId;

    public boolean save() {
        return LitePal.save(this);
    }

    /** Writes the fields that hold other than Java's default value into the rows that match. */
    public int updateAll(String... conditions) {
        return LitePal.updateAll(getClass(), LitePal.values(this, true), conditions);
    }
}
