/*
 * Builds an in-memory H2 database of Pessoa rows and runs every query form of the library over it;
 * the tests reuse it as their fixture. porPrefixo is the single filter that every query uses. The
 * two commands apply it through JPAQueryCommandExecutor, while pessoas applies it to a plain query
 * for EsusQueryWrapper. main builds the filter and the rows from args, then prints jobs J1 to J5
 * in order.
 */
package br.gov.braretro.query.example;

import br.gov.braretro.common.listing.BasePageSeletor;
import br.gov.braretro.query.EsusQueryWrapper;
import br.gov.braretro.query.jpa.JPAPostProcessQueryCommand;
import br.gov.braretro.query.jpa.JPAQueryCommand;
import br.gov.braretro.query.jpa.JPAQueryCommandExecutor;
import br.ufsc.bridge.pec.data.DAO;
import br.ufsc.bridge.querydsl.domain.PageSpec;
import br.ufsc.bridge.querydsl.selection.Select;

import com.querydsl.jpa.impl.JPAQuery;
import com.obdelix.seriet10.common.types.PageDTO;

import jakarta.persistence.EntityManager;

import java.util.Arrays;
import java.util.List;

import org.hibernate.cfg.Configuration;

/**
 * Exemplo que executa cada consulta da biblioteca sobre um banco H2 em memória.
 * Argumentos: o prefixo dos nomes, o índice e o tamanho da página, e os nomes a gravar.
 */
public class Example {

	/**
	 * A single path shared by every query, so the from clause and the nome paths refer to the same
	 * entity variable.
	 */
	public static final Select<Pessoa> PESSOA = new Select<>(Pessoa.class);

	/**
	 * Filtro das pessoas pelo prefixo do nome
	 */
	public static class PessoaFilter extends BasePageSeletor {

		public final String prefixo;

		public PessoaFilter(String prefixo, int pageIndex, int pageLength) {
			this.prefixo = prefixo;
			setPageIndex(pageIndex);
			setPageLength(pageLength);
		}
	}

	/**
	 * Command sem post-processamento: as pessoas do filtro
	 */
	public static class PessoasCommand extends JPAQueryCommand<PessoaFilter, Pessoa> {

		@Override
		public Select<Pessoa> select() {
			return select(Pessoa.class);
		}

		@Override
		public void query(JPAQuery<Pessoa> query) {
			porPrefixo(query, filter.prefixo);
		}
	}

	/**
	 * Command com post-processamento: os nomes das pessoas do filtro
	 */
	public static class NomesCommand extends JPAPostProcessQueryCommand<PessoaFilter, Pessoa, String> {

		@Override
		public Select<Pessoa> select() {
			return select(Pessoa.class);
		}

		@Override
		public void query(JPAQuery<Pessoa> query) {
			porPrefixo(query, filter.prefixo);
		}

		@Override
		protected List<String> process(List<Pessoa> pessoas) {
			// Keeps the order of the rows, so the names stay sorted as porPrefixo orders them.
			return pessoas.stream().map(Pessoa::getNome).toList();
		}
	}

	/**
	 * As pessoas cujo nome começa pelo prefixo, em ordem de nome
	 */
	public static JPAQuery<Pessoa> porPrefixo(JPAQuery<Pessoa> query, String prefixo) {
		// Applies a starts-with test on nome and sorts by nome ascending. An empty prefix matches
		// every row, which is why pessoas(dao, "") serves as a count over all rows. With Ana, Bia,
		// Beto and Bruno, prefix B gives Beto, Bia, Bruno.
		return query.from(PESSOA).where(PESSOA.getString("nome").startsWith(prefixo)).orderBy(PESSOA.getString("nome").asc());
	}

	/**
	 * Consulta das pessoas cujo nome começa pelo prefixo
	 */
	public static JPAQuery<Pessoa> pessoas(DAO dao, String prefixo) {
		// Each call builds a new query from the factory, so a count query and a paged query are
		// separate objects.
		return porPrefixo(dao.queryFactory().select(PESSOA), prefixo);
	}

	/**
	 * Um {@link EntityManager} sobre um banco H2 em memória recriado, com uma pessoa para cada nome
	 */
	public static EntityManager entityManager(String... nomes) {
		// hbm2ddl.auto set to create builds the Pessoa table from the annotated class when the
		// session factory is built.
		EntityManager entityManager = new Configuration().addAnnotatedClass(Pessoa.class)
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:exemplo")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.buildSessionFactory().createEntityManager();
		// persist runs inside a transaction, and the commit happens before the manager is
		// returned, so the rows are written before any query runs.
		entityManager.getTransaction().begin();
		for (String nome : nomes) {
			entityManager.persist(new Pessoa(nome));
		}
		entityManager.getTransaction().commit();
		return entityManager;
	}

	public static void main(String[] args) {
		// args[0] is the prefix, and args[1] and args[2] are the page index and length. Fewer than
		// three arguments throws ArrayIndexOutOfBoundsException, and a non-numeric index or length
		// throws NumberFormatException.
		PessoaFilter filter = new PessoaFilter(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		DAO dao = new DAO(entityManager(Arrays.copyOfRange(args, 3, args.length)));
		JPAQueryCommandExecutor executor = new JPAQueryCommandExecutor(dao);

		System.out.println("J1 executeQuery(JPAQueryCommand): " + executor.executeQuery(new PessoasCommand(), filter));
		System.out.println("J1 executeQuery(JPAPostProcessQueryCommand): " + executor.executeQuery(new NomesCommand(), filter));
		imprimir("J2 executeQueryPaging", executor.executeQueryPaging(new NomesCommand(), filter));
		// Prints null when the filter matches no row or several rows, as the tests show for
		// prefixes C and B.
		System.out.println("J3 executeQueryUniqueResult: " + executor.executeQueryUniqueResult(new NomesCommand(), filter));
		imprimir("J4 fetchPageDTO(selector)", EsusQueryWrapper.wrap(pessoas(dao, filter.prefixo)).fetchPageDTO(filter));
		// Counts with a second query that uses the same prefix, so the J5 total matches the J4
		// total.
		imprimir("J5 fetchPageDTO(countQuery, pageSpec)", EsusQueryWrapper.wrap(pessoas(dao, filter.prefixo))
				.fetchPageDTO(pessoas(dao, filter.prefixo), new PageSpec(filter.getPageIndex(), filter.getPageLength())));
	}

	private static void imprimir(String job, PageDTO<?> page) {
		System.out.println(job + ": " + page.items + " pageIndex=" + page.pageIndex + " pageLength=" + page.pageLength + " totalCount=" + page.totalCount);
	}
}
