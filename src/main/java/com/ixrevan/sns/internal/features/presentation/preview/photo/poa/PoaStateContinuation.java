/*
 * Holds the suspended state of ProofOfAddressViewModel.buildScreenState, with state_proto and
 * type_proto as fields where a DocumentState and a DocumentKind can be kept across a suspension.
 * On resumption it stores the result, sets the top bit of label, and re-enters the method.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import com.ixrevan.sns.internal.features.data.model.common.DocumentKind;
import com.ixrevan.sns.internal.features.data.model.common.DocumentState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PoaStateContinuation extends ContinuationImpl {
   public DocumentState state_proto;
   public DocumentKind type_proto;
   public Object result;
   public int label;
   public final ProofOfAddressViewModel owner;

   public PoaStateContinuation(ProofOfAddressViewModel owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // Both arguments are null on this path, so any state or kind that buildScreenState needs
      // after resuming has to come from this continuation.
      return this.owner.buildScreenState((DocumentState)null, (DocumentKind)null, (Continuation)this);
   }
}
