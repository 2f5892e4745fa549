// Stand-in for the access method of the R/3 extended agents (r3batch) and the R/3 system behind it: plain, in memory, empty at start.
package com.syrerio.Maestro;

import com.syrerio.framework.iom.iom;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.omg.CORBA.BAD_PARAM;

/**
 * The R/3 side of the extended agent workstations whose access method is r3batch. It holds the
 * R/3 jobs that the console defines on a workstation (name, id, owner, class, target host,
 * steps) and the variants that their ABAP steps name, by program. A request is the command line
 * that ConnectToHostCpu gets, such as -t GI -c SAPCPU -- `-t VL` (the method's type, the
 * workstation, then the r3batch task between backquotes), and the structures that the console
 * sends into the channel: each "%name " and its fields, a field a four-digit length and its text.
 * The answer goes back into the channel as structures of the same form, closed by "%eof".
 */
final class R3Agent
{
	/** The access method of the workstations that this agent answers for. */
	static final String METHOD = "r3batch";

	private static final String ENCODING = "UTF-8";

	/** An R/3 job: its head and its steps, each the fields of an "aprog" or "eprog" structure. */
	private static final class Job
	{
		String cpu, name, id, owner, jobClass = "", targetHost = "", date, time;
		final List<String[]> steps = new ArrayList<String[]>();
		final List<String> kinds = new ArrayList<String>();
	}

	private final MaestroStore ivStore;
	private final List<Job> ivJobs = new ArrayList<Job>();
	/** The variant names by workstation and program ("CPU PROGRAM"). */
	private final Map<String, TreeSet<String>> ivVariants = new TreeMap<String, TreeSet<String>>();
	private int ivLastJobId;

	R3Agent(MaestroStore store)
	{
		ivStore = store;
	}

	/**
	 * Reads the request of the channel with that key, runs it and sends the answer back, then
	 * ends the stream. A key that names no open channel fails with BAD_PARAM.
	 */
	void connect(byte[] iomKey, String args)
	{
		iom channel = iom.forKey(iomKey);
		if (channel == null)
		{
			throw new BAD_PARAM("No open channel with that key");
		}
		String answer;
		try
		{
			byte[] request = channel.receive();
			answer = answer(args == null ? "" : args, request == null ? "" : new String(request, ENCODING));
		}
		catch (Exception e)
		{
			answer = error(e.getMessage());
		}
		try
		{
			channel.send((answer + "\n%eof\n").getBytes(ENCODING));
			channel.send(new byte[0]);
		}
		catch (Exception e)
		{
			// the console closed the channel meanwhile: it reads no more
		}
	}

	/**
	 * @return the answer to a request: the command line and the structures sent
	 */
	synchronized String answer(String args, String request) throws UnsupportedEncodingException
	{
		int open = args.indexOf('`');
		int close = args.lastIndexOf('`');
		String inner = open != -1 && close > open ? args.substring(open + 1, close) : "";
		String outer = open != -1 ? args.substring(0, open) : args;
		String cpu = option(outer, "-c");
		String task = option(inner, "-t");
		if (task == null)
		{
			task = option(outer, "-t");
		}
		Workstation ws = workstation(cpu);
		if (ws == null || ws.accessMethod == null || !ws.accessMethod.trim().equalsIgnoreCase(METHOD))
		{
			return error("Workstation " + cpu + " is no extended agent with the " + METHOD + " access method");
		}
		List<String[]> structures = structures(request);
		if ("VL".equals(task))
		{
			String[] prog = first(structures, "aprog");
			String program = prog == null ? "" : program(prog);
			if (program.length() == 0)
			{
				return error("No ABAP program given for the variant list");
			}
			StringBuffer sb = new StringBuffer();
			TreeSet<String> names = ivVariants.get(cpu + " " + program);
			for (String name : names == null ? new TreeSet<String>() : names)
			{
				sb.append(structure("varlist", new String[] { name }));
			}
			return sb.toString();
		}
		if ("PL".equals(task))
		{
			String pattern = option(inner, "-job");
			String user = option(outer, "-l");
			StringBuffer sb = new StringBuffer();
			for (Job job : ivJobs)
			{
				if (job.cpu.equals(cpu) && MaestroStore.matches(pattern == null ? "*" : pattern, job.name)
						&& MaestroStore.matches(user == null ? "*" : user, job.owner))
				{
					sb.append("\n%job \"").append(job.name).append("\" ").append(job.owner).append(' ').append(job.id)
							.append(' ').append(job.date).append(' ').append(job.time);
				}
			}
			return sb.toString();
		}
		String[] head = first(structures, "jobhead");
		if ("DJ".equals(task))
		{
			if (head == null || field(head, 0).length() == 0)
			{
				return error("The R/3 job has no name");
			}
			Job job = new Job();
			job.cpu = cpu;
			job.id = String.valueOf(10000000 + ++ivLastJobId);
			Date now = new Date();
			job.date = new SimpleDateFormat("yyyy-MM-dd").format(now);
			job.time = new SimpleDateFormat("HH:mm:ss").format(now);
			ivJobs.add(job);
			String answer = modify(job, head, structures, false);
			// the job's user is the one sent: the logon's, else its first step's; else the agent's own
			String[] logon = first(structures, "logon");
			job.owner = logon != null && field(logon, 1).length() > 0 ? field(logon, 1)
					: !job.steps.isEmpty() && field(job.steps.get(0), 3).length() > 0 ? field(job.steps.get(0), 3) : "BATCH";
			return answer;
		}
		Job job = head == null ? null : job(cpu, field(head, 1));
		if (job == null)
		{
			return error("No R/3 job " + (head == null ? "" : field(head, 0) + " " + field(head, 1)) + " on " + cpu);
		}
		if ("MJ".equals(task) || "MS".equals(task))
		{
			return modify(job, head, structures, "MS".equals(task));
		}
		if ("JD".equals(task))
		{
			StringBuffer sb = new StringBuffer(structure("jobinfo", new String[] { job.name, job.id, job.jobClass, "", "",
					"", job.targetHost, "", "", job.date, job.time, job.owner, job.date, job.time, job.owner, "", "", "",
					"", "", "", "" }));
			for (int i = 0; i < job.steps.size(); i++)
			{
				sb.append(structure(job.kinds.get(i), job.steps.get(i)));
			}
			return sb.toString();
		}
		if ("CS".equals(task))
		{
			// the stand-in runs no R/3 job: a job defined stays scheduled
			return structure("jobstat", new String[] { job.name, job.id, "scheduled" });
		}
		return error("The " + METHOD + " task " + task + " is not supported");
	}

	/**
	 * Takes the head and the steps of a request into the job; a step request (one step) changes
	 * the step of its number, or of its program, or is added.
	 */
	private String modify(Job job, String[] head, List<String[]> structures, boolean oneStep)
	{
		job.name = field(head, 0).length() > 0 ? field(head, 0) : job.name;
		job.jobClass = field(head, 2);
		String[] host = first(structures, "thost");
		if (host != null)
		{
			job.targetHost = field(host, 0);
		}
		if (!oneStep)
		{
			job.steps.clear();
			job.kinds.clear();
		}
		for (String[] s : structures)
		{
			if (!"aprog".equals(s[0]) && !"eprog".equals(s[0]))
			{
				continue;
			}
			String[] step = new String[s.length - 1];
			System.arraycopy(s, 1, step, 0, step.length);
			int at = -1;
			if (oneStep)
			{
				for (int i = 0; i < job.steps.size() && at == -1; i++)
				{
					if (field(step, 0).equals(String.valueOf(i + 1)) || program(job.steps.get(i)).equals(program(step)))
					{
						at = i;
					}
				}
			}
			if (at == -1)
			{
				job.steps.add(step);
				job.kinds.add(s[0]);
			}
			else
			{
				job.steps.set(at, step);
				job.kinds.set(at, s[0]);
			}
			if ("aprog".equals(s[0]) && program(step).length() > 0 && field(step, 2).length() > 0)
			{
				String key = job.cpu + " " + program(step);
				if (!ivVariants.containsKey(key))
				{
					ivVariants.put(key, new TreeSet<String>());
				}
				ivVariants.get(key).add(field(step, 2));
			}
		}
		return structure("jobid", new String[] { job.id });
	}

	private Job job(String cpu, String id)
	{
		for (Job job : ivJobs)
		{
			if (job.cpu.equals(cpu) && job.id.equals(id))
			{
				return job;
			}
		}
		return null;
	}

	private Workstation workstation(String name)
	{
		for (Object o : ivStore.list(MaestroStore.WORKSTATION))
		{
			if (o instanceof Workstation && ((Workstation) o).name != null && ((Workstation) o).name.equals(name))
			{
				return (Workstation) o;
			}
		}
		return null;
	}

	/**
	 * @return the program of the fields of a step: the first, or the second after a step number
	 */
	private static String program(String[] step)
	{
		String f = field(step, 0);
		return f.length() > 0 && f.chars().allMatch(Character::isDigit) ? field(step, 1) : f;
	}

	private static String field(String[] fields, int i)
	{
		return i < fields.length && fields[i] != null ? fields[i].trim() : "";
	}

	/** @return the fields of the first structure of that name, or null */
	private static String[] first(List<String[]> structures, String name)
	{
		for (String[] s : structures)
		{
			if (s[0].equals(name))
			{
				String[] f = new String[s.length - 1];
				System.arraycopy(s, 1, f, 0, f.length);
				return f;
			}
		}
		return null;
	}

	/**
	 * @return the structures of a request, each its name followed by its fields; a field that is
	 *         itself a structure, as steps may be sent, is read as one
	 */
	static List<String[]> structures(String text)
	{
		List<String[]> result = new ArrayList<String[]>();
		int i = text.indexOf('%');
		while (i != -1)
		{
			int nameEnd = i + 1;
			while (nameEnd < text.length() && !Character.isWhitespace(text.charAt(nameEnd)))
			{
				nameEnd++;
			}
			List<String> s = new ArrayList<String>();
			s.add(text.substring(i + 1, nameEnd));
			// the head of a request ("%mrc", the number of structures and the version) has no fields
			int at = s.get(0).equals("mrc") ? nameEnd : nameEnd + 1;
			while (at > nameEnd && at + 4 <= text.length() && text.substring(at, at + 4).chars().allMatch(Character::isDigit))
			{
				int end = Math.min(text.length(), at + 4 + Integer.parseInt(text.substring(at, at + 4)));
				String value = text.substring(at + 4, end);
				if (value.startsWith("\n%"))
				{
					// a structure sent as a field: read it as the next structure
					break;
				}
				s.add(value.trim());
				at = end;
			}
			result.add(s.toArray(new String[s.size()]));
			i = text.indexOf('%', Math.min(at, text.length()));
		}
		return result;
	}

	/** @return "\n%name " and the fields, each its four-digit length and its text (a blank if empty) */
	static String structure(String name, String[] fields)
	{
		StringBuffer sb = new StringBuffer("\n%").append(name).append(' ');
		for (String f : fields)
		{
			String v = f == null || f.length() == 0 ? " " : f;
			sb.append(String.format("%04d", v.length())).append(v);
		}
		return sb.toString();
	}

	private static String error(String message)
	{
		return structure("error", new String[] { "8", new SimpleDateFormat("yyyyMMdd").format(new Date()), message });
	}

	/** @return the value after the option in a command line (a "quoted text" is one value), or null */
	static String option(String line, String name)
	{
		List<String> words = new ArrayList<String>();
		int i = 0;
		while (i < line.length())
		{
			char c = line.charAt(i);
			if (Character.isWhitespace(c))
			{
				i++;
				continue;
			}
			int end = c == '"' ? line.indexOf('"', i + 1) : i;
			if (c == '"')
			{
				end = end == -1 ? line.length() : end;
				words.add(line.substring(i + 1, end));
				i = end + 1;
				continue;
			}
			while (end < line.length() && !Character.isWhitespace(line.charAt(end)))
			{
				end++;
			}
			words.add(line.substring(i, end));
			i = end;
		}
		int at = words.indexOf(name);
		return at == -1 || at + 1 >= words.size() ? null : words.get(at + 1);
	}
}
