/*
 * Replacement for App Inventor's Form, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.google.youngandroid.runtime;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/** A screen: on create it becomes the current form and runs its declarations ($define) into a vertical root. */
public abstract class Form extends AppInventorCompatActivity
        implements Component, ComponentContainer, HandlesEventDispatching {
    private static Form activeForm;
    private LinearLayout root;
    private String aboutScreen = "";
    private String appName;
    private String icon;
    private String sizing;
    private boolean showListsAsJson;
    private final List<Runnable> releasedAtDestroy = new ArrayList<>();

    public static Form getActiveForm() {
        return activeForm;
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        activeForm = this;
        runtime.setThisForm();
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        $define();
    }

    public abstract void $define();

    /** What a component holds past its screen, such as a link or a timer, is released when the screen is destroyed. */
    void releaseAtDestroy(Runnable release) {
        releasedAtDestroy.add(release);
    }

    @Override
    protected void onDestroy() {
        releasedAtDestroy.forEach(Runnable::run);
        super.onDestroy();
    }

    @Override
    public Form $form() {
        return this;
    }

    @Override
    public void $add(View view) {
        root.addView(view);
    }

    /** Calls the component's Initialize() where it has one. */
    public void callInitialize(Object component) throws Throwable {
        try {
            component.getClass().getMethod("Initialize").invoke(component);
        } catch (NoSuchMethodException e) {
            // This component has no Initialize.
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Says which permission the function needs and asks the user for it, so that the next try can succeed. */
    public void PermissionDenied(Component component, String functionName, String permissionName) {
        // No PermissionDenied event reaches the blocks here, unlike App Inventor's Form, which
        // raises one before it falls back to an error dialog.
        new AlertDialog.Builder(this).setTitle("Permission Denied")
                .setMessage(functionName + " needs the permission " + permissionName)
                .setPositiveButton("OK", null).show();
        requestPermissions(new String[] {permissionName}, 0);
    }

    /** Raises BackPressed; Back does what it normally does unless a handler took it. */
    public boolean BackPressed() {
        return EventDispatcher.dispatchEvent(this, this, "BackPressed");
    }

    @Override
    public void onBackPressed() {
        if (!BackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the About item is added here, whereas App Inventor's Form also adds a Stop this
        // application item.
        menu.add("About this application");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        new AlertDialog.Builder(this).setTitle(item.getTitle()).setMessage(aboutScreen)
                .setPositiveButton("OK", null).show();
        return true;
    }

    public void AboutScreen(String aboutScreen) {
        this.aboutScreen = aboutScreen;
    }

    public void ActionBar(boolean enabled) {
        ActionBar actionBar = getActionBar();
        if (enabled) {
            actionBar.show();
        } else {
            actionBar.hide();
        }
    }

    /** 1 left, 2 right, 3 centre. */
    public void AlignHorizontal(int alignment) {
        root.setHorizontalGravity(HVArrangement.horizontalGravity(alignment));
    }

    public void AppName(String appName) {
        this.appName = appName;
    }

    public void Icon(String icon) {
        this.icon = icon;
    }

    public void ShowListsAsJson(boolean showListsAsJson) {
        this.showListsAsJson = showListsAsJson;
    }

    public void Sizing(String sizing) {
        // Nothing reads sizing here, whereas App Inventor's Form uses Sizing to scale the layout.
        this.sizing = sizing;
    }

    /** AppTheme.Light.DarkActionBar is a light theme with a dark action bar. */
    public void Theme(String theme) {
        // Any other theme name is ignored here, whereas App Inventor's Form also accepts Classic,
        // AppTheme and AppTheme.Light.
        if (theme.equals("AppTheme.Light.DarkActionBar")) {
            setTheme(android.R.style.Theme_Material_Light_DarkActionBar);
        }
    }

    public void Title(String title) {
        setTitle(title);
    }
}
