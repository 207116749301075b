package com.ixrevan.sns.internal.features.data.repository.extensions

/** Where picked document files are kept between screens; callers only hold it so far. */
interface DocumentsStorage
