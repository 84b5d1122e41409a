package com.selnenor.baoan;

public final class Manifest {
    public static final class permission {
		/**
		 * Permission name kept as a constant; anything checking it must use this exact string.
		 */
		public static final String baoan = "getui.permission.GetuiService.com.selnenor.baoan";

	}

}
