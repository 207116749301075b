package com.ixrevan.sns.internal.features.data.model.common

/** The direction a document must be tilted to in the tilt check of document capture. */
enum class TiltType { LEFT, RIGHT, UP, DOWN }
