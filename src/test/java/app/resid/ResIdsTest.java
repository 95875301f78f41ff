/*
 * Checks by reflection that, in each of DrawableIds, LayoutIds and StringIds, every field's int
 * value is greater than that of the field declared before it.
 */
package app.resid;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

public class ResIdsTest {
    @Test
    public void idsAscendInDeclarationOrder() throws Exception {
        for (Class<?> table : new Class<?>[]{DrawableIds.class, LayoutIds.class, StringIds.class}) {
            int previous = Integer.MIN_VALUE;
            for (Field field : table.getDeclaredFields()) {
                // getInt(null) needs static int fields; any other kind of field makes the test
                // throw.
                int id = field.getInt(null);
                assertTrue(table.getSimpleName() + "." + field.getName(), id > previous);
                previous = id;
            }
        }
    }
}
