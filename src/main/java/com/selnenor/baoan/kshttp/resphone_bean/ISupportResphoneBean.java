/*
 * Marker interface with no methods. Extending Serializable makes every implementing bean
 * serializable.
 */
package com.selnenor.baoan.kshttp.resphone_bean;

import java.io.Serializable;

public interface ISupportResphoneBean extends Serializable {
    
}
