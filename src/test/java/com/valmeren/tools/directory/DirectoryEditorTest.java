/*
 * Drives the directory editor through the WFC form classes and FormDriver. Before each test the
 * directory is emptied, Sales and Stock are stored afresh, the message box record is reset, and a
 * new editor is built and loaded on the UI thread through ui. Tests select and relabel tree nodes,
 * set fields and press buttons inside ui blocks, open sub-editors with dialog and end them with
 * close. They then read the components back from the directory and compare joined strings.
 * Confirmation answers go into MessageBox.answers before the click that asks, and MessageBox.shown
 * records each text shown.
 */
package com.valmeren.tools.directory;

import static com.ms.wfc.ui.FormDriver.close;
import static com.ms.wfc.ui.FormDriver.dialog;
import static com.ms.wfc.ui.FormDriver.ui;
import static com.ms.wfc.ui.FormDriver.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator;
import com.valmeren.services.directory.URI;
import com.valmeren.services.directory.file.FileDirectorySettings;

import java.awt.GraphicsEnvironment;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/**
 * The BusComponent Editor on a file directory holding Sales (a socket connection point, ASM
 * activation) and Stock (owner only): each test loads it, edits through the WFC stand-in and
 * reads the directory file back. Message boxes answer from MessageBox.answers.
 */
@ExtendWith(FileDirectorySettings.class)
class DirectoryEditorTest {

    static final String SALES = "cn=Sales,o=Bus";
    static final String STOCK = "cn=Stock,o=Bus";

    Directory m_directory;
    DirectoryEditor m_editor;

    @BeforeAll
    static void display() {
        // The editor needs a display, so the tests are skipped on a headless JVM.
        assumeFalse(GraphicsEnvironment.isHeadless());
    }

    @BeforeEach
    void load() throws Exception {
        m_directory = new DirectoryServiceProvider().getDirectoryService();
        // Every stored component is deleted first, so each test starts from just Sales and Stock,
        // whatever earlier tests stored.
        for (Object bc : Collections.list(m_directory.findAllBusComponents(0)))
            m_directory.deleteBusComponent((BusComponent) bc);
        BusComponent sales = new BusComponent(SALES, "uid=jones");
        sales.setDescription("Sales orders");
        sales.setAdministratorID("uid=admin");
        sales.setCategories(new Vector(List.of("BaanERP")));
        // Sales gets an ASM activation with a service reference and the shared policy; Stock below
        // gets none, which the activation tests rely on.
        sales.setActivation(new Activation("localhost:7250:erpln", "asm", "10", "shared"));
        sales.setConnectionPoints(new Vector(List.of(new ConnectionPoint("cn=Sales socket, " + SALES, URI.createURI("socket://localhost:7912/")))));
        m_directory.storeBusComponent(sales);
        m_directory.storeBusComponent(new BusComponent(STOCK, "uid=smith"));
        // A fresh answer queue and an empty record of shown texts keep message boxes of one test
        // out of the next.
        MessageBox.answers = new Vector<Integer>();
        MessageBox.shown.clear();
        // The editor is made and loaded on the UI thread, like every later step that touches it.
        ui(() -> {
            m_editor = new DirectoryEditor();
            m_editor.buttonLoad.performClick();
        });
    }

    @AfterEach
    void unload() throws Exception {
        MessageBox.answers = null;
        ui(() -> m_editor.dispose());
    }

    static TreeNode node(TreeView tree, String text) {
        // Matches the node's exact text among the nodes that getNode(i) reaches, and returns null
        // when none matches.
        for (int i = 0; i < tree.getNodeCount(); i++)
            if (tree.getNode(i).getText().equals(text))
                return tree.getNode(i);
        return null;
    }

    void select(TreeView tree, String text) throws Exception {
        ui(() -> tree.setSelectedNode(node(tree, text)));
    }

    /** Ends the edit of the label of the node, with this label. */
    void label(TreeView tree, String from, String to) throws Exception {
        // The node must exist; a wrong label makes node return null and endEdit fail inside ui.
        ui(() -> node(tree, from).endEdit(to));
    }

    BusComponent stored(String id) throws Exception {
        return m_directory.retrieveBusComponent(id);
    }

    static String ids(Enumeration e) {
        return Collections.list(e).toString();
    }

    @Test
    void theEditsOfEveryTabAreInTheDirectoryFileAfterApply() throws Exception {
        select(m_editor.treeViewComponents, SALES);
        ui(() -> {
            m_editor.editDescription.setText("Sales and quotes");
            m_editor.editPhysicalLocation.setText("room 5");
            m_editor.checkBoxUseCompanyNumber.performClick();
            m_editor.editCompanyNumber.setText("812");
            m_editor.checkbox_default_userinfo.performClick();
            m_editor.Edit_UserInfo_username.setText("bsp");
            m_editor.Edit_UserInfo_password.setText("secret");
        });

        // categories: a new one, a duplicate refused, the old one deleted
        ui(() -> m_editor.buttonNewCategory.performClick());
        // A new category appears under the label "New Category" and is renamed by ending its edit.
        label(m_editor.treeViewCategories, "New Category", "Finance");
        ui(() -> m_editor.buttonNewCategory.performClick());
        // "baanerp" is refused as a duplicate of "BaanERP", so the duplicate check ignores case.
        label(m_editor.treeViewCategories, "New Category", "baanerp");
        assertEquals("[Duplicate category: baanerp]", MessageBox.shown.toString());
        select(m_editor.treeViewCategories, "BaanERP");
        // Deleting BaanERP leaves Finance as the only category, as the stored result below shows.
        ui(() -> m_editor.buttonDeleteCategory.performClick());

        // connection points: a new preferred one with a port range, the old one deleted
        ui(() -> m_editor.buttonNewConnectionPoint.performClick());
        label(m_editor.treeViewConnectionPoints, "cn=New Connection, " + SALES, "cn=Sales bidi, " + SALES);
        ui(() -> {
            // The URI carries the port range 5000-5005, which is read back through getPort and
            // getEndPort.
            m_editor.editConnectionPointURI.setText("bidisocket://localhost:5000-5005/");
            m_editor.checkBoxPreferredConnection.performClick();
        });
        select(m_editor.treeViewConnectionPoints, "cn=Sales socket, " + SALES);
        // This queued answer is taken by the confirmation that deleting the point shows, and the
        // point is then gone from the stored list.
        MessageBox.answers.add(6);
        ui(() -> m_editor.buttonDeleteConnectionPoint.performClick());

        // activation: the ASM reference through its editor, limitedshared with a limit
        ASMServiceReferenceEditor asm = dialog(() -> m_editor.serviceRefDetails.performClick(), ASMServiceReferenceEditor.class);
        ui(() -> {
            asm.EditHost.setText("asmhost");
            asm.checkBoxPort.performClick();
            asm.editPort.setText("7300");
            asm.editEnv.setText("erpln6");
        });
        close(asm, asm.okButton);
        ui(() -> {
            // limitedshared with limit 5 is stored as the policy "limitedshared:5", and 30 as the
            // server timeout.
            m_editor.comboBoxPolicy.setSelectedItem("limitedshared");
            m_editor.editLimit.setText("5");
            m_editor.EditServerTimeOut.setText("30");
            m_editor.buttonApply.performClick();
        });
        // Apply is disabled once the edits have been saved.
        assertFalse(m_editor.buttonApply.getEnabled());

        BusComponent sales = stored(SALES);
        assertEquals("Sales and quotes|room 5|812|[Finance]", sales.getDescription() + "|" + sales.getPhysicalLocationID() + "|"
                + sales.getCompanyNumber() + "|" + ids(sales.getCategories()));
        PiggyBackUserInfoOnAdministrator admin = new PiggyBackUserInfoOnAdministrator(sales.getAdministratorID());
        // The user info entered travels inside the administrator ID; parsing that ID back gives
        // the original administrator plus the user name and password.
        assertEquals("true uid=admin bsp secret", admin.isPiggyBagged + " " + admin.getAdministrator() + " " + admin.getUn() + " " + admin.getPw());
        List points = Collections.list(sales.getConnectionPoints());
        ConnectionPoint cp = (ConnectionPoint) points.get(0);
        // Only the new point remains, with ports 5000 to 5005, and it is marked preferred.
        assertEquals("1 cn=Sales bidi, " + SALES + " 5000-5005 true", points.size() + " " + cp + " " + cp.getURI().getPort() + "-"
                + cp.getURI().getEndPort() + " " + cp.isPreferredConnection());
        Activation act = sales.getActivation();
        assertEquals("asm asmhost:7300:erpln6 limitedshared:5 30", act.getType() + " " + act.getServiceReference() + " " + act.getPolicy() + " " + act.getServerTimeout());
        // The two texts are the duplicate-category message and the confirmation for the deleted
        // point.
        assertEquals(2, MessageBox.shown.size(), MessageBox.shown.toString());
    }

    @Test
    void componentsAreMadeCopiedAndDeletedByTheButtonsAndTheMenu() throws Exception {
        ui(() -> m_editor.buttonNewComponent.performClick());
        // The label is typed with a space after the comma, but the component is stored and found
        // as "cn=Billing,o=Bus".
        label(m_editor.treeViewComponents, "cn=New Identifier, o=Bus", "cn=Billing, o=Bus");
        // A new component is owned by the current user.name.
        assertEquals("uid=" + System.getProperty("user.name"), stored("cn=Billing,o=Bus").getOwnerID());
        ui(() -> m_editor.menuItemNew.performClick());
        // A second new component, differing only in case and spacing, is refused as a duplicate.
        label(m_editor.treeViewComponents, "cn=New Identifier, o=Bus", "cn=billing,o=Bus");
        assertEquals("[Duplicate identifier: cn=billing,o=Bus]", MessageBox.shown.toString());

        select(m_editor.treeViewComponents, SALES);
        ui(() -> m_editor.menuItemCopy.performClick());
        // A copy is labelled "Copy of" its source and keeps its description, owner and activation
        // reference.
        label(m_editor.treeViewComponents, "cn=Copy of Sales, o=Bus", "cn=Sales copy, o=Bus");
        BusComponent copy = stored("cn=Sales copy,o=Bus");
        assertEquals("Sales orders uid=jones localhost:7250:erpln", copy.getDescription() + " " + copy.getOwnerID() + " " + copy.getActivation().getServiceReference());

        // The first delete is answered 7 and the second 6; with the Billing delete after them, the
        // final listing shows both added components gone.
        MessageBox.answers.add(7);
        ui(() -> m_editor.menuItemDelete.performClick());
        assertEquals("Are you sure you want to delete component \"cn=Sales copy, o=Bus\" ?", MessageBox.shown.lastElement());
        MessageBox.answers.add(6);
        ui(() -> m_editor.menuItemDelete.performClick());
        select(m_editor.treeViewComponents, "cn=Billing, o=Bus");
        MessageBox.answers.add(6);
        ui(() -> m_editor.buttonDeleteComponent.performClick());
        assertEquals("[cn=Sales,o=Bus, cn=Stock,o=Bus]", ids(m_directory.findAllBusComponents(0)));
    }

    @Test
    void aBadUriAndASocketUriWithoutPortAreRefusedWhenThePointIsLeft() throws Exception {
        select(m_editor.treeViewComponents, SALES);
        ui(() -> m_editor.buttonNewConnectionPoint.performClick());
        String two = "cn=Sales two, " + SALES;
        label(m_editor.treeViewConnectionPoints, "cn=New Connection, " + SALES, two);
        // The URI proposed for a new point uses the socket scheme on port 7912, the port of the
        // existing point.
        String proposed = m_editor.editConnectionPointURI.getText();
        assertTrue(proposed.matches("socket://.+:7912/"), proposed);

        ui(() -> m_editor.editConnectionPointURI.setText("socket://localhost:79x/"));
        select(m_editor.treeViewConnectionPoints, "cn=Sales socket, " + SALES);
        // Leaving the point with the bad port 79x shows an error, and on return the URI has been
        // put back to the proposed one.
        select(m_editor.treeViewConnectionPoints, two);
        assertEquals(proposed, m_editor.editConnectionPointURI.getText());
        // A socket URI without a port is refused in the same way when the point is left.
        ui(() -> m_editor.editConnectionPointURI.setText("socket://localhost/"));
        select(m_editor.treeViewConnectionPoints, "cn=Sales socket, " + SALES);
        assertEquals(2, MessageBox.shown.size(), MessageBox.shown.toString());
        assertTrue(MessageBox.shown.get(0).matches("Invalid URI: .*79x.*"), MessageBox.shown.get(0));
        assertEquals("Invalid URI: Port number missing", MessageBox.shown.get(1));

        // a variable policy drops the port, and then no port is right
        select(m_editor.treeViewConnectionPoints, two);
        ui(() -> m_editor.checkBoxVariablePolicy.performClick());
        // Turning on the variable policy removes ":7912" from the URI.
        assertEquals(proposed.replace(":7912", ""), m_editor.editConnectionPointURI.getText());
        select(m_editor.treeViewConnectionPoints, "cn=Sales socket, " + SALES);
        ui(() -> m_editor.buttonApply.performClick());
        // No further message appears: with the variable policy, the URI without a port is
        // accepted.
        assertEquals(2, MessageBox.shown.size(), MessageBox.shown.toString());
        List points = Collections.list(stored(SALES).getConnectionPoints());
        ConnectionPoint cp = (ConnectionPoint) points.get(1);
        // The new point is stored second, with policy variable and getPort -1 for the missing
        // port.
        assertEquals("cn=Sales socket, " + SALES + " socket://localhost:7912/|" + two + " variable -1",
                points.get(0) + " " + ((ConnectionPoint) points.get(0)).getURI() + "|" + cp + " " + cp.getPolicy() + " " + cp.getURI().getPort());
    }

    /** Turns the activation of Stock on with the type, and opens the reference editor. */
    <T extends Form> T activate(String type, Class<T> editor) throws Exception {
        // Stock starts with no activation, so the check box turns it on before the type is chosen.
        select(m_editor.treeViewComponents, STOCK);
        ui(() -> {
            m_editor.checkBoxActivation.performClick();
            m_editor.comboBoxASMType.setSelectedItem(type);
        });
        return dialog(() -> m_editor.serviceRefDetails.performClick(), editor);
    }

    @Test
    void execBaanWithItsEnvironmentALimitedConnectionPolicyAndAps() throws Exception {
        ExecBaanServiceReferenceEditor baan = activate("ExecBaan", ExecBaanServiceReferenceEditor.class);
        // The reference Stock holds is rejected for ExecBaan, and the editor opens with OK
        // disabled.
        assertEquals("[Supplied reference is incorrect for this Activation Service, Continue editing of the reference?]", MessageBox.shown.toString());
        assertFalse(baan.okButton.getEnabled());
        ui(() -> {
            baan.bsePath.setText("/opt/bse");
            baan.bshellName.setText("bshell6");
            baan.bshellArgs.setText("-keeplog");
            baan.adapterArgs.setText("-debug");
        });
        EnvironmentEdit env = dialog(() -> baan.newEnvVar.performClick(), EnvironmentEdit.class);
        // button2 closes the variable editor without adding a row, while button1 below keeps the
        // entered BSE_TMP=/tmp.
        close(env, env.button2);
        assertEquals(0, baan.envSettings.getItemCount());
        EnvironmentEdit env2 = dialog(() -> baan.newEnvVar.performClick(), EnvironmentEdit.class);
        ui(() -> {
            env2.edit1.setText("BSE_TMP");
            env2.edit2.setText("/tmp");
        });
        close(env2, env2.button1);
        close(baan, baan.okButton);

        ui(() -> {
            m_editor.comboBoxPolicy.setSelectedItem("limitedconnection");
            m_editor.editConnectionLimit.setText("3");
            m_editor.editReferenceLimit.setText("4");
            m_editor.editReleaseTimeout.setText("60");
            m_editor.checkBoxAPS.performClick();
            m_editor.comboBoxAPS_BC.setSelectedItem(STOCK);
        });
        // Choosing Stock itself for APS leaves the combo with no selection.
        assertNull(m_editor.comboBoxAPS_BC.getSelectedItem());
        ui(() -> {
            m_editor.comboBoxAPS_BC.setSelectedItem(SALES);
            m_editor.buttonApply.performClick();
        });
        // The message at index 2 refuses Stock as its own APS component, and the one at index 3
        // notes that Stock has no connection point; the activation is stored anyway.
        assertEquals("Selected APS BusComponent may not refer to this BusComponent itself.", MessageBox.shown.get(2));
        assertEquals("The BusComponent you are saving does not contain any Connection Point.", MessageBox.shown.get(3));
        Activation act = stored(STOCK).getActivation();
        // The reference joins the APS component, the execbaan type, and then BSE path, shell name,
        // environment, shell arguments and adapter arguments with "--;--". The policy reads
        // limitedconnection:3:4:60, and 720 is the server timeout although this test sets none.
        assertEquals("aps " + SALES + "#APS#execbaan#APS#/opt/bse--;--bshell6--;--BSE_TMP=/tmp--;---keeplog--;---debug limitedconnection:3:4:60 720",
                act.getType() + " " + act.getServiceReference() + " " + act.getPolicy() + " " + act.getServerTimeout());
    }

    @Test
    void execCmdKeepsAnEnvironmentRowWhoseEditIsCancelled() throws Exception {
        ExecCmdServiceReferenceEditor cmd = activate("ExecCmd", ExecCmdServiceReferenceEditor.class);
        ui(() -> cmd.Command.setText("/usr/bin/server"));
        EnvironmentEdit env = dialog(() -> cmd.newEnvVar.performClick(), EnvironmentEdit.class);
        ui(() -> {
            env.edit1.setText("PATH");
            env.edit2.setText("/bin");
        });
        close(env, env.button1);
        EnvironmentEdit edit = dialog(() -> cmd.editEnvVar.performClick(), EnvironmentEdit.class);
        assertEquals("PATH", edit.edit1.getText());
        ui(() -> edit.edit1.setText("CHANGED"));
        // button2 cancels the edit of the existing row, which keeps PATH rather than CHANGED, as
        // the stored reference shows.
        close(edit, edit.button2);
        close(cmd, cmd.okButton);
        ui(() -> m_editor.buttonApply.performClick());
        Activation act = stored(STOCK).getActivation();
        // Command and environment are joined with "#;#", and the policy stays shared.
        assertEquals("execcmd /usr/bin/server#;#PATH=/bin shared", act.getType() + " " + act.getServiceReference() + " " + act.getPolicy());
    }

    @Test
    void inprocTakesTheEditedServerClass() throws Exception {
        InprocServiceReferenceEditor inproc = activate("INPROC", InprocServiceReferenceEditor.class);
        ui(() -> inproc.EditClass.setText("com.example.PoolServer"));
        close(inproc, inproc.okButton);
        ui(() -> m_editor.buttonApply.performClick());
        // The INPROC reference is just the class name.
        assertEquals("com.example.PoolServer", stored(STOCK).getActivation().getServiceReference());

        InprocServiceReferenceEditor again = dialog(() -> m_editor.serviceRefDetails.performClick(), InprocServiceReferenceEditor.class);
        // Reopening the editor on the stored reference shows the free option checked.
        assertTrue(again.radioFree.getChecked());
        ui(() -> again.EditClass.setText("com.example.OtherServer"));
        close(again, again.okButton);
        ui(() -> m_editor.buttonApply.performClick());
        assertEquals("inproc com.example.OtherServer", stored(STOCK).getActivation().getType() + " " + stored(STOCK).getActivation().getServiceReference());
    }

    @Test
    void closeAsksFirstWhenThereAreUnsavedEdits() throws Exception {
        // showDialog blocks until the editor closes, so it is run later on the Swing thread while
        // waitFor waits for the editor to appear.
        SwingUtilities.invokeLater(() -> m_editor.showDialog());
        waitFor(DirectoryEditor.class);
        select(m_editor.treeViewComponents, SALES);
        ui(() -> m_editor.editDescription.setText("changed"));
        // Answer 2 to the apply question keeps the editor open and the change unstored, as the
        // next three checks show.
        MessageBox.answers.add(2);
        ui(() -> m_editor.buttonClose.performClick());
        assertEquals("[Apply changes for component \"cn=Sales,o=Bus\" ?]", MessageBox.shown.toString());
        assertSame(m_editor, Form.getActiveForm());
        assertEquals("Sales orders", stored(SALES).getDescription());

        // Answer 6 applies the change and closes the editor after only one more question.
        MessageBox.answers.add(6);
        ui(() -> m_editor.buttonClose.performClick());
        assertEquals(2, MessageBox.shown.size());
        // Polls for up to 100 times 20 ms, two seconds, for the form to close.
        for (int i = 0; i < 100 && Form.getActiveForm() != null; i++)
            Thread.sleep(20);
        assertNull(Form.getActiveForm());
        assertEquals("changed", stored(SALES).getDescription());
    }
}
