/*
 * Tests the staff screens under Robolectric against the test server's staff and transfers tables:
 * the Manage staff list grouped by facility, the block picker for a QI mentor, un-mapping behind a
 * confirmation, and mapping through the sheet in Add staff members. It also covers the staff
 * updates popup and screen. Helpers read rows by building views straight from list adapters and
 * check results both on screen and in the server's stored records through staff. Replies arrive in
 * the background, so most checks poll with waitFor or run settle before asserting.
 */
package com.ralsalix.nm_app;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StaffTest extends AppTest {

    /** Signs in and opens Manage staff from the drawer, as the app does. */
    private ManageStaffActivity manageStaff(String user, String password) {
        NMDashboard dashboard = signIn(user, password);
        return openManageStaff(dashboard);
    }

    private static ManageStaffActivity openManageStaff(NMDashboard dashboard) {
        return open(dashboard, R.id.manage_staff, ManageStaffActivity.class);
    }

    /** The names of the staff listed in Manage staff, in order. */
    private static List<String> listed(ManageStaffActivity manage) {
        ExpandableListView list = (ExpandableListView) manage.findViewById(R.id.staff_list);
        List<String> names = new ArrayList<>();
        // Each group view is built from the adapter with no view to reuse, so every group is read,
        // including ones not on screen.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            names.add(text(list.getExpandableListAdapter().getGroupView(i, false, null, list), R.id.staff_name));
        }
        return names;
    }

    private static void waitForToast(final String text) {
        // Only the newest toast is compared, not every toast shown so far, so an older toast with
        // the same text cannot end a later wait early.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Dialog dialog, int id) {
        // A dialog's content sits in its window's decor view, so the shared view lookup is reused
        // through it.
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The shown "new staff updates" popup, or null. */
    private static Dialog updatesPopup() {
        // Shown dialogs include ones since dismissed, so a dialog counts only while still showing
        // and holding R.id.tap_to_see; null means no updates popup is up.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tap_to_see) != null) {
                return d;
            }
        }
        return null;
    }

    /** Opens Add staff members from Manage staff and waits for the district's staff. */
    private static AddStaffMembersActivity addStaff(ManageStaffActivity manage) {
        click(manage.getWindow().getDecorView(), R.id.map_sttaff_members);
        final AddStaffMembersActivity add = next(manage, AddStaffMembersActivity.class);
        // The list's adapter is set only once the district's staff have arrived, so its presence
        // marks the load as done.
        waitFor(() -> ((ListView) add.findViewById(R.id.staff_member_list)).getAdapter() != null);
        settle(); // the facility types
        return add;
    }

    /** Taps a staff member's row in Add staff members and returns the sheet it opens. */
    private static Dialog openSheet(AddStaffMembersActivity add, String name) {
        ListView list = (ListView) add.findViewById(R.id.staff_member_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter, so a member is found whether or not the row is on
            // screen; the tap goes to the row's R.id.add_staff_ll area.
            View row = list.getAdapter().getView(i, null, list);
            if (text(row, R.id.staff_name).equals(name)) {
                row.findViewById(R.id.add_staff_ll).performClick();
                // Idling lets the tap show its dialog before the latest dialog is taken as the
                // sheet.
                shadowOf(Looper.getMainLooper()).idle();
                return ShadowDialog.getLatestDialog();
            }
        }
        // A name not in the list fails the test with that name instead of returning null.
        throw new AssertionError(name + " not listed");
    }

    private JSONObject staff(String staffid) {
        // The first stored server record with that staffid, read after an action to see what the
        // server kept.
        return stored("staff", "staffid", staffid).get(0);
    }

    @Test
    public void manageStaffListsTheBlocksMappedStaffByFacility() {
        final ManageStaffActivity manage = manageStaff("nm1", "nm@123");
        waitFor(() -> shows(manage, "Total 5 staff users"));
        // For this user the block picker stays hidden, as the block is already fixed.
        assertEquals(View.GONE, manage.findViewById(R.id.block_name).getVisibility());
        ExpandableListView list = (ExpandableListView) manage.findViewById(R.id.staff_list);
        String[] facilities = new String[list.getExpandableListAdapter().getGroupCount()];
        for (int i = 0; i < facilities.length; i++) {
            facilities[i] = text(list.getExpandableListAdapter().getGroupView(i, false, null, list), R.id.staff_designation);
        }
        // Groups are facilities, each labelled with name and type; the first child of the first
        // group, CHC Kanke, is Sunita Devi.
        assertEquals("[CHC Kanke (CHC-FRU), DH Ranchi (DH), HSC Kanke A (SC), HSC Kanke B (SC), PHC Pithoria (PHC)]",
                Arrays.toString(facilities));
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);
        assertEquals("Sunita Devi", text(child, R.id.staff_name));
        assertEquals("EHRMS Code: EH1001", text(child, R.id.ehrms_code));
        assertEquals("Mobile: 9100000001", text(child, R.id.mobile_number));
    }

    @Test
    public void qiMentorPicksABlockBeforeAnyList() {
        final ManageStaffActivity manage = manageStaff("qi1", "qi@123");
        settle();
        assertEquals(View.VISIBLE, manage.findViewById(R.id.block_name).getVisibility());
        // Until a block is picked the total stays empty; picking Bero loads its two staff.
        assertEquals("", text(manage, R.id.total_staff));
        pick(manage.getWindow().getDecorView(), R.id.block_name, "Bero");
        waitFor(() -> shows(manage, "Total 2 staff users"));
        assertEquals("[Priya Lakra, Anita Minz]", listed(manage).toString());
    }

    @Test
    public void unmapAsksFirstThenRemovesTheStaffMember() throws Exception {
        final ManageStaffActivity manage = manageStaff("nm1", "nm@123");
        waitFor(() -> shows(manage, "Total 5 staff users"));
        ExpandableListView list = (ExpandableListView) manage.findViewById(R.id.staff_list);
        View child = list.getExpandableListAdapter().getChildView(0, 0, true, null, list);

        click(child, R.id.un_mapped);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.no);
        settle();
        // Answering No must leave the member mapped to FC1001 on the server.
        assertEquals("FC1001", staff("ST1001").getString("facilitycode"));

        click(child, R.id.un_mapped);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.yes);
        waitForToast("Successfully removed.");
        // Yes clears the member's facility code on the server.
        assertEquals("", staff("ST1001").getString("facilitycode"));

        // The list still shows the member until a refresh: a second un-map is refused.
        click(child, R.id.un_mapped);
        click(ShadowAlertDialog.getLatestAlertDialog(), R.id.yes);
        waitForToast("Unable to remove.");

        manage.onRefresh();
        // After the refresh the total drops from 5 to 4 and Sunita Devi is no longer listed.
        waitFor(() -> shows(manage, "Total 4 staff users"));
        assertFalse(listed(manage).contains("Sunita Devi"));
    }

    @Test
    public void addStaffMapsAnUnmappedMemberWhoThenShowsInManageStaff() {
        final ManageStaffActivity manage = manageStaff("nm1", "nm@123");
        waitFor(() -> shows(manage, "Total 5 staff users"));
        AddStaffMembersActivity add = addStaff(manage);
        // Nine members of the district are listed here, mapped or not, against five mapped in the
        // block.
        assertEquals(9, ((ListView) add.findViewById(R.id.staff_member_list)).getAdapter().getCount());

        Dialog sheet = openSheet(add, "Kavita Kumari");
        assertEquals("Not mapped to any facility", text(sheet, R.id.facility));
        // The type must be picked first; settle lets that type's facilities load into the second
        // picker.
        pick(sheet.getWindow().getDecorView(), R.id.select_facility_type, "PHC");
        settle();
        pick(sheet.getWindow().getDecorView(), R.id.select_facility, "PHC Pithoria");
        click(sheet, R.id.add_facility);
        waitForToast("Successfully mapped.");
        // After mapping, the sheet shows the chosen facility in R.id.select_facility_show_tv.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.select_facility_show_tv).getVisibility());
        sheet.dismiss();
        // Reopening the sheet reads the new mapping back.
        assertEquals("Already mapped to PHC Pithoria", text(openSheet(add, "Kavita Kumari"), R.id.facility));

        manage.onRefresh();
        // The refresh adds her to the block's list: 5 becomes 6.
        waitFor(() -> shows(manage, "Total 6 staff users"));
        assertTrue(listed(manage).contains("Kavita Kumari"));
    }

    @Test
    public void mappingNeedsBothChoicesAndRefusesAFilledFacility() {
        final ManageStaffActivity manage = manageStaff("nm1", "nm@123");
        waitFor(() -> shows(manage, "Total 5 staff users"));
        AddStaffMembersActivity add = addStaff(manage);

        Dialog mapped = openSheet(add, "Sunita Devi");
        assertEquals("Already mapped to CHC Kanke", text(mapped, R.id.facility));
        // A member already mapped gets no mapping controls on the sheet.
        assertEquals(View.GONE, mapped.findViewById(R.id.add_facility_ll).getVisibility());
        mapped.dismiss();

        Dialog sheet = openSheet(add, "Ramesh Mahto");
        click(sheet, R.id.add_facility);
        // The checks run in order: facility type first, then facility name.
        assertEquals("Please select facility type", ShadowToast.getTextOfLatestToast());
        pick(sheet.getWindow().getDecorView(), R.id.select_facility_type, "SC");
        settle();
        click(sheet, R.id.add_facility);
        assertEquals("Please select facility name", ShadowToast.getTextOfLatestToast());
        pick(sheet.getWindow().getDecorView(), R.id.select_facility, "HSC Kanke A"); // one post, held by Rekha Toppo
        click(sheet, R.id.add_facility);
        waitForToast("facility already filled.");
        // The refused facility stays shown on the sheet.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.select_facility_show_ll).getVisibility());

        // Another type drops the facility picked under the first one.
        pick(sheet.getWindow().getDecorView(), R.id.select_facility_type, "PHC");
        settle();
        click(sheet, R.id.add_facility);
        assertEquals("Please select facility name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSheetStartsWithNoFacilityChosen() throws Exception {
        final ManageStaffActivity manage = manageStaff("nm1", "nm@123");
        waitFor(() -> shows(manage, "Total 5 staff users"));
        AddStaffMembersActivity add = addStaff(manage);
        Dialog first = openSheet(add, "Ramesh Mahto");
        pick(first.getWindow().getDecorView(), R.id.select_facility_type, "DH");
        settle();
        pick(first.getWindow().getDecorView(), R.id.select_facility, "DH Ranchi");
        click(first, R.id.add_facility);
        waitForToast("Successfully mapped.");
        first.dismiss();

        Dialog sheet = openSheet(add, "Kavita Kumari");
        // The next sheet starts blank: the type and facility picked for Ramesh Mahto are not
        // carried over, so tapping add asks for a type.
        click(sheet, R.id.add_facility);
        assertEquals("Please select facility type", ShadowToast.getTextOfLatestToast());
        settle();
        // And ST1006, Kavita Kumari, stays unmapped on the server.
        assertEquals("", staff("ST1006").getString("facilitycode"));
    }

    @Test
    public void qiMentorMapsToAnAssignedFacilityOnly() throws Exception {
        final ManageStaffActivity manage = manageStaff("qi1", "qi@123");
        settle();
        AddStaffMembersActivity add = addStaff(manage);
        Dialog sheet = openSheet(add, "Kavita Kumari");
        pick(sheet.getWindow().getDecorView(), R.id.select_facility_type, "CHC-FRU");
        settle();
        // For this user the CHC-FRU choices are only the two facilities assigned to the mentor.
        assertEquals("[CHC Kanke, CHC Bero]", items(sheet.getWindow().getDecorView(), R.id.select_facility).toString());
        pick(sheet.getWindow().getDecorView(), R.id.select_facility, "CHC Bero");
        click(sheet, R.id.add_facility);
        waitForToast("Successfully mapped.");
        // CHC Bero is stored as FC1005.
        assertEquals("FC1005", staff("ST1006").getString("facilitycode"));
    }

    @Test
    public void staffUpdatesListTransfersInAndOut() {
        final ManageStaffActivity manage = openManageStaff(signIn("nm1", "nm@123"));
        waitFor(() -> updatesPopup() != null);
        // The count 3 is the two incoming members plus the one outgoing, the same totals the
        // updates screen reports.
        waitFor(() -> "3".equals(text(manage, R.id.notif_count)));

        click(manage.getWindow().getDecorView(), R.id.notif_count);
        final StaffUpdatesActivity updates = next(manage, StaffUpdatesActivity.class);
        waitFor(() -> shows(updates, "2 New Staff members transferred in Ranchi")
                && shows(updates, "1 Staff members have moved out from Ranchi"));
        assertTrue(shows(updates, "Incoming"));
        assertTrue(shows(updates, "Outgoing"));
        assertTrue(shows(updates, "01-12-2026"));
        assertTrue(shows(updates, "12-11-2026"));

        ListView in = (ListView) updates.findViewById(R.id.incomming_listview);
        View ramesh = in.getAdapter().getView(0, null, in);
        // Each incoming row shows code, name, district and mapping status: Ramesh Mahto arrived
        // un-mapped, the second member mapped.
        assertEquals("EH1007 Ramesh Mahto Khunti Un-mapped", text(ramesh, R.id.ehrms_code) + " " + text(ramesh, R.id.name)
                + " " + text(ramesh, R.id.district_name) + " " + text(ramesh, R.id.status));
        assertEquals("Mapped", text(in.getAdapter().getView(1, null, in), R.id.status));
        ListView out = (ListView) updates.findViewById(R.id.outgoing_listview);
        View neha = out.getAdapter().getView(0, null, out);
        // Outgoing rows carry no status.
        assertEquals("EH2003 Neha Barla Khunti", text(neha, R.id.ehrms_code) + " " + text(neha, R.id.name)
                + " " + text(neha, R.id.district_name));

        click(updates.getWindow().getDecorView(), R.id.map_to_new_staff);
        next(updates, AddStaffMembersActivity.class);
        // The toolbar's home item finishes the screen.
        shadowOf(updates).clickMenuItem(android.R.id.home);
        assertTrue(updates.isFinishing());
    }

    @Test
    public void updatesPopupShowsOncePerNewTransferDate() throws Exception {
        NMDashboard dashboard = signIn("nm1", "nm@123");
        ManageStaffActivity manage = openManageStaff(dashboard);
        waitFor(() -> updatesPopup() != null);
        Dialog popup = updatesPopup();
        ((ViewGroup) popup.findViewById(R.id.tap_to_see).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        next(manage, StaffUpdatesActivity.class);

        // Once seen, the popup stays away on the next visit while no newer transfer exists.
        openManageStaff(dashboard);
        settle();
        assertNull(updatesPopup());

        // The server moves a staff member out of the district.
        staff("ST1006").put("distcode", "103").put("facilitycode", "");
        // A transfer dated after those already shown brings the popup back and raises the count
        // from 3 to 4.
        server.table("transfers").add(new JSONObject().put("staffid", "ST1006").put("ehrmscode", "EH1006")
                .put("old_distcode", "101").put("new_distcode", "103").put("cdate", "2026-12-20"));
        final ManageStaffActivity again = openManageStaff(dashboard);
        waitFor(() -> updatesPopup() != null);
        waitFor(() -> "4".equals(text(again, R.id.notif_count)));
    }

    @Test
    public void withoutTransfersBothTabsAreNotAvailableAndNoPopupShows() {
        // With the transfers table emptied the count is 0, no popup shows, both lists show their
        // empty messages, and the map button's text is absent.
        server.table("transfers").clear();
        final ManageStaffActivity manage = openManageStaff(signIn("nm1", "nm@123"));
        waitFor(() -> shows(manage, "Total 5 staff users"));
        settle();
        assertNull(updatesPopup());
        assertEquals("0", text(manage, R.id.notif_count));

        click(manage.getWindow().getDecorView(), R.id.notif_count);
        final StaffUpdatesActivity updates = next(manage, StaffUpdatesActivity.class);
        waitFor(() -> shows(updates, "No incoming staff found") && shows(updates, "No outgoing staff found"));
        assertFalse(shows(updates, "Map new staff to facilities"));

        // Turned while both requests run: the first tabs' replies find them gone, the new tabs show the same.
        List<StaffUpdatesActivity> turned = new ArrayList<>();
        // The new activity is passed out through a list because a lambda cannot assign a local
        // variable; recreate swaps in a fresh instance of the updates screen, and get returns that
        // instance.
        held(() -> turned.add(Robolectric.buildActivity(StaffUpdatesActivity.class, new Intent(manage, StaffUpdatesActivity.class))
                .setup().recreate().get()));
        waitFor(() -> shows(turned.get(0), "No incoming staff found") && shows(turned.get(0), "No outgoing staff found"));
    }
}
