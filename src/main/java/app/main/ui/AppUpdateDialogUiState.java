/*
 * Holds one UpdateDetails as the state behind the app-update dialog, and equals, hashCode and
 * toString all depend only on that field. Two instances that wrap equal details therefore compare
 * equal and hash alike.
 */
package app.main.ui;

import kotlin.jvm.internal.Intrinsics;

import in.wybor.digisignfullscreenbrowser.data.app_update.UpdateDetails;

public final class AppUpdateDialogUiState {

    public final UpdateDetails updateDetails;

    public AppUpdateDialogUiState(UpdateDetails updateDetails) {
        this.updateDetails = updateDetails;
    }

    /**
     * Two states are equal when both are AppUpdateDialogUiState and their updateDetails match
     * under Intrinsics.areEqual.
     */
    public final boolean equals(Object object) {
        // A reference to the same object returns true before any type or field check is made.
        if (this != object) {
            if (object instanceof AppUpdateDialogUiState) {
                if (!Intrinsics.areEqual(this.updateDetails, ((AppUpdateDialogUiState) object).updateDetails)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * hashCode calls updateDetails.hashCode() directly, so a null updateDetails throws
     * NullPointerException here, while equals accepts null because Intrinsics.areEqual handles it.
     */
    public final int hashCode() {
        return this.updateDetails.hashCode();
    }

    public final String toString() {
        return "AppUpdateDialogUiState(updateDetails=" + this.updateDetails + ")";
    }
}
