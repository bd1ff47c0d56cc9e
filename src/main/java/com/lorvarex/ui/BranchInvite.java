package com.lorvarex.ui;

/**
 * Has no state; toString always returns the same fixed text.
 */
public class BranchInvite {

    @Override
    public String toString() {
        return "BranchInvite{branchId='null', newUser=false}";
    }

}
