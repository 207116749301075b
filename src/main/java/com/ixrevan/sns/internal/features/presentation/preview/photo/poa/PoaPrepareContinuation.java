/*
 * Holds the suspended state of ProofOfAddressViewModel.onPrepare. On resumption it stores the
 * result, sets the top bit of label, and calls onPrepare again with itself so that the method can
 * continue from the saved label.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PoaPrepareContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ProofOfAddressViewModel owner;

   public PoaPrepareContinuation(ProofOfAddressViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.onPrepare(this);
   }
}
