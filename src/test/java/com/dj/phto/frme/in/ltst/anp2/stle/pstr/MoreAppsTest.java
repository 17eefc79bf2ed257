package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.kms.selfiphotoeditor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoreAppsTest extends AppTestBase {

	private MoreApps leaveHome() {
		SelectFrameActivity home = Robolectric.buildActivity(SelectFrameActivity.class).setup().get();
		home.onBackPressed();
		assertTrue(home.isFinishing());
		Intent next = shadowOf(home).getNextStartedActivity();
		return Robolectric.buildActivity(MoreApps.class, next).setup().get();
	}

	private static boolean logosShown(RecyclerView grid, int count) {
		if (grid.getChildCount() < count) {
			return false;
		}
		for (int i = 0; i < count; i++) {
			if (((ImageView) grid.getChildAt(i)).getDrawable() == null) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void leavingHomeShowsTheFeedsAppsAndCachesThem() throws Exception {
		startServer();
		MoreApps moreApps = leaveHome();
		RecyclerView grid = (RecyclerView) moreApps.findViewById(R.id.recycler_more);
		assertTrue(pumpUntil(() -> grid.getAdapter() != null && logosShown(grid, 3)));
		assertEquals(3, grid.getAdapter().getItemCount());
		assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

		grid.getChildAt(1).performClick();
		Intent link = shadowOf(moreApps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("market://details?id=com.example.two", link.getDataString());

		moreApps.findViewById(R.id.iv_no).performClick();
		assertEquals(SelectFrameActivity.class.getName(),
				shadowOf(moreApps).getNextStartedActivity().getComponent().getClassName());
		assertTrue(moreApps.isFinishing());

		server.stop();
		server = null;
		MoreApps again = leaveHome();
		RecyclerView cached = (RecyclerView) again.findViewById(R.id.recycler_more);
		assertEquals(3, cached.getAdapter().getItemCount());
		again.findViewById(R.id.iv_yes).performClick();
		assertTrue(again.isFinishing());
		assertEquals(null, shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void aFeedThatCantBeFetchedShowsNothingAndCachesNothing() throws Exception {
		MoreApps moreApps = leaveHome();
		RecyclerView grid = (RecyclerView) moreApps.findViewById(R.id.recycler_more);
		// with no server, the client's retries end in failure within about eight seconds
		pump(9000, () -> false);
		assertNull(grid.getAdapter());
		assertNull(AdConfig.cachedItems);
	}
}
