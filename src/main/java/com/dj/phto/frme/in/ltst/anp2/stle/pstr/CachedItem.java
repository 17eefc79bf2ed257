/*
 * Plain holder for one feed entry: the logo URL that MoreAppsAdapter fetches and the link it opens
 * on a tap. Both stay null until set.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

/**
 * One app of the More Apps feed: its logo URL and the link that a tap opens.
 */
public class CachedItem {

	private String logo;
	private String linkPath;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getLinkPath() {
		return linkPath;
	}

	public void setLinkPath(String linkPath) {
		this.linkPath = linkPath;
	}

}
