package com.ixrevan.sns.internal.core.domain

/** The session's context as the document screens' use cases are given it (ServiceContainer.appConfig). */
interface DomainContext

/** The session's core domain, as the proof-of-address screen is given it. */
interface CoreUseCase : DomainContext

/** The session's data the proof-of-address screen shares with its use cases (ServiceContainer.sessionData). */
class SessionData : CoreUseCase
