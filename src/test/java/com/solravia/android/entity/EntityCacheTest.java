/*
 * Robolectric tests for EntityCache round trips. A Serializable class is saved, read back through
 * both getSerializable and get, then removed. A class marked with UlfyObject and UlfyKey is saved,
 * read back through get, then wiped by clear.
 */
package com.solravia.android.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solravia.core.entity.UlfyKey;
import com.solravia.core.entity.UlfyObject;
import java.io.Serializable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntityCacheTest {

    public static class Account implements Serializable {
        String name;
        int coins;
    }

    @UlfyObject
    public static class Env {
        @UlfyKey public Boolean firstUse;
        @UlfyKey public String city;
    }

    @Test
    public void serializableObjectSavedReadsBackByBothGetters() {
        Account account = new Account();
        // A newline and quotes in the name check that special characters survive storage
        // unchanged.
        account.name = "李四\n\"农场\"";
        account.coins = 12;
        EntityCache.save(account);

        Account back = EntityCache.getSerializable(Account.class);
        assertEquals(account.name, back.name);
        assertEquals(12, back.coins);
        // The explicit type argument gives the call a result type to read coins from, since it
        // isn't assigned to a typed variable.
        assertEquals(12, EntityCache.<Account>get(Account.class).coins);
        assertTrue(EntityCache.exists(Account.class));

        EntityCache.removeSerializable(Account.class);
        assertNull(EntityCache.getSerializable(Account.class));
    }

    @Test
    public void annotatedEntitySavedAsTextReadsBack() {
        Env env = new Env();
        // False rather than null, to show that a stored Boolean.FALSE comes back and isn't
        // dropped.
        env.firstUse = false;
        env.city = "杭州";
        EntityCache.save(env);

        Env back = EntityCache.get(Env.class);
        assertEquals(Boolean.FALSE, back.firstUse);
        assertEquals("杭州", back.city);

        EntityCache.clear();
        assertFalse(EntityCache.exists(Env.class));
        assertNull(EntityCache.get(Env.class));
    }
}
