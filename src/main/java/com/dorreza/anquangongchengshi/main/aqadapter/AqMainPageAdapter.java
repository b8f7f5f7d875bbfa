package com.dorreza.anquangongchengshi.main.aqadapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorreza.anquangongchengshi.tiku.tikuadapter.ExaminationPageAdapter;

import java.util.ArrayList;

/**
 * ExaminationPageAdapter plus changeId, for callers that replace the whole fragment list with a
 * new batch.
 */
public class AqMainPageAdapter extends ExaminationPageAdapter {

    private boolean newBatch;

    public AqMainPageAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Fragment> fragments) {
        super(fm, behavior, fragments);
    }

    /**
     * Call after the list was replaced with a new batch and before notifyDataSetChanged. The pages
     * are then rebuilt from the new list without the saved state of the old fragments.
     */
    public void changeId(int id) {
        newBatch = true;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // notifyDataSetChanged has destroyed every old page by now (POSITION_NONE), so clearing the
        // cached fragments and their saved states only drops the old batch.
        if (newBatch) {
            newBatch = false;
            restoreState(new Bundle(), null);
        }
        return super.instantiateItem(container, position);
    }
}
