// Stand-in: a small replacement for the outside DAO class, with only the members this library calls.
package br.ufsc.bridge.pec.data;

import com.querydsl.jpa.impl.JPAQueryFactory;

import jakarta.persistence.EntityManager;

/**
 * Acesso a dados sobre um {@link EntityManager}.
 */
public class DAO {

	private final JPAQueryFactory queryFactory;

	public DAO(EntityManager entityManager) {
		this.queryFactory = new JPAQueryFactory(entityManager);
	}

	public JPAQueryFactory queryFactory() {
		return queryFactory;
	}
}
