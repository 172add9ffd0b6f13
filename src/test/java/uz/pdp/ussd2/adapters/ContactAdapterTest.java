/*
 * Checks that building a ContactAdapter reorders the given list in place: contacts with an order
 * come first, in order, and those without one come last.
 */
package uz.pdp.ussd2.adapters;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import uz.pdp.ussd2.AppTestBase;
import uz.pdp.ussd2.models.ContactData;

import static org.junit.Assert.assertEquals;

public class ContactAdapterTest extends AppTestBase {

    @Test
    public void contactsWithoutAnOrderFollowTheSortedOnes() {
        ArrayList<ContactData> contacts = new ArrayList<>();
        for (String order : new String[]{"2", null, "1"}) {
            // A null order builds the JSON {"order":null}, so the field stays null rather than
            // holding the text "null".
            contacts.add(new Gson().fromJson("{\"order\":" + (order == null ? null : "\"" + order + "\"") + "}", ContactData.class));
        }
        new ContactAdapter(contacts, 0, app);
        ArrayList<String> orders = new ArrayList<>();
        for (ContactData contact : contacts) {
            orders.add(contact.getOrder());
        }
        assertEquals(Arrays.asList("1", "2", null), orders);
    }
}
