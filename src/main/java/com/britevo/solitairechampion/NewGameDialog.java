package com.britevo.solitairechampion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

public final class NewGameDialog {
    private static RemoteVariable variables;
    static boolean dialogDismissed;
    
    static {
        dialogDismissed = false;
    }
    
    public static boolean showNewGameDialogIfNeeded(Activity rootActivity) {
        boolean result = false;
        
        if (NewGameDialog.dialogDismissed == false) {
            String storeUrl = AppConfig.from(rootActivity).marketUrl();
            
            variables = new RemoteVariable(rootActivity, "new_game/" + storeUrl, "");
            
            if (!variables.getString().equals("")) {
                String[] splitVariables = variables.getString().split("\\|");
                
                if (splitVariables.length > 1) {
                    String packageName = splitVariables[0];
                    String appName = splitVariables[1];
                    
                    boolean packageFound = true;
                    
                    try {
                        rootActivity.getPackageManager().getPackageInfo(packageName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        packageFound = false;
                    }
                    
                    if (packageFound == false) {
                        AlertDialog.Builder newGameDialog =
                                new AlertDialog.Builder(rootActivity);
                        
                        String message =
                                String.format(rootActivity.getResources().
                                			getString(StringIds.newGameMessage), appName);
                        
                        newGameDialog.setMessage(message).setCancelable(false).
                                setPositiveButton(rootActivity.
                                				  getResources().getText(StringIds.newGameAccept),
                                				  new MarketLaunchListener(packageName,
                                				  rootActivity)).
                                setNegativeButton(rootActivity.getResources().
                                					getText(StringIds.newGameDecline),
                                					new CancelListener()).
                                setTitle(rootActivity.getResources().
                                			getText(StringIds.newGameTitle)).
                                setIcon(DrawableIds.newGameIcon);
                        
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
