/*
 * Marks the updates MrtdLayoutHandler.render accepts: intro, listening, reading, error and
 * complete states.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.core.presentation.common.ViewUpdate;

public abstract class MrtdLayoutUpdate implements ViewUpdate {
}
