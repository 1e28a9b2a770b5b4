/*
 * Decides whether to promote another app and shows the prompt. Unless the static dismissed flag is
 * set, each call builds a RemoteVariable keyed by this app's market URL, which returns the stored
 * value and may start a background refresh; a value of the form package|name picks the app. The
 * dialog shows only when that package is not installed, and the method returns true only then.
 * Declining sets the flag through CancelListener; accepting opens the store through
 * MarketLaunchListener.
 */
package com.britevo.solitairechampion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

public final class NewGameDialog {
    private static RemoteVariable variables;
    /**
     * Static, so it lasts for the life of the process and is not persisted.
     */
    static boolean dialogDismissed;
    
    static {
        dialogDismissed = false;
    }
    
    public static boolean showNewGameDialogIfNeeded(Activity rootActivity) {
        boolean result = false;
        
        if (NewGameDialog.dialogDismissed == false) {
            String storeUrl = AppConfig.getInstance(rootActivity).marketUrl();
            
            variables = new RemoteVariable(rootActivity, "new_game/" + storeUrl, "");
            
            // An empty value, the default before anything has been fetched, shows nothing.
            if (!variables.getString().equals("")) {
                // Splits on a literal pipe: "pkg|Title" gives package pkg and app name Title;
                // fields past the second are ignored and a value without a pipe shows nothing.
                String[] splitVariables = variables.getString().split("\\|");
                
                if (splitVariables.length > 1) {
                    String packageName = splitVariables[0];
                    String appName = splitVariables[1];
                    
                    boolean packageFound = true;
                    
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed, and that is the case that shows the dialog.
                        rootActivity.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        packageFound = false;
                    }
                    
                    if (packageFound == false) {
                        AlertDialog.Builder newGameDialog =
                                new AlertDialog.Builder(rootActivity);
                        
                        String message =
                                String.format(rootActivity.getResources().
                                			getString(R.string.newGameMessage), appName);
                        
                        // Not cancelable, so only the two buttons close it; accepting leaves
                        // dialogDismissed false, so a later call prompts again while the package
                        // stays uninstalled.
                        newGameDialog.setMessage(message).setCancelable(false).
                                setPositiveButton(rootActivity.
                                				  getResources().getText(R.string.newGameAccept),
                                				  new MarketLaunchListener(packageName,
                                				  rootActivity)).
                                setNegativeButton(rootActivity.getResources().
                                					getText(R.string.newGameDecline),
                                					new CancelListener()).
                                setTitle(rootActivity.getResources().
                                			getText(R.string.newGameTitle)).
                                setIcon(R.drawable.new_game_icon);
                        
                        AlertDialog newGameAlert = newGameDialog.create();
                        newGameAlert.show();
                        
                        result = true;
                    }
                }
            }
        }
        
        return result;
    }
}
