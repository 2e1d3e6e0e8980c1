/*
 * Supplies pages for a tabbed pager, with one LargeFileTypeInfoFragment per entry of
 * OpenableFile.Companion.getTypes(). Each page is built from its entry's int value. Page count and
 * items follow the types list, while titles come from a fixed switch over positions, so the two
 * must stay in step.
 */
package com.lorbevel.gui.large;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorbevel.tools.R;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.OpenableFile;
import unnamed.StringDecoder2;

public final class TabPagerAdapter extends FragmentPagerAdapter {
  @NotNull
  private final Context context;

  @Override
  @Nullable
  public CharSequence getPageTitle(int position) {
    String title;
    // Positions 4 and above share one title; for example, positions 4 and 6 both get R.string.K7.
    switch(position) {
    case 0:
      title = this.context.getString(R.string.N7);
      break;
    case 1:
      title = this.context.getString(R.string.J7);
      break;
    case 2:
      title = this.context.getString(R.string.F7);
      break;
    case 3:
      title = this.context.getString(R.string.I7);
      break;
    case 4:
      title = this.context.getString(R.string.K7);
      break;
    default:
      title = this.context.getString(R.string.K7);
    }

    return title;
  }

  public TabPagerAdapter(@NotNull Context context, @NotNull FragmentManager fm) {
    super(fm);
    Intrinsics.checkNotNullParameter(context, StringDecoder2.decode("", ""));
    Intrinsics.checkNotNullParameter(fm, StringDecoder2.decode("", ""));
    this.context = context;
  }

  @NotNull
  public final Context getContext() {
    return this.context;
  }

  @Override
  public int getCount() {
    // The count is the size of the types list, so adding a type adds a page.
    return OpenableFile.Companion.getTypes().size();
  }

  @Override
  @NotNull
  public Fragment getItem(int position) {
    // Reads the type at this position as a Number and passes its int value; a position outside the
    // list throws.
    return LargeFileTypeInfoFragment.Companion.newInstance(((Number) OpenableFile.Companion.getTypes().get(position)).intValue());
  }
}
