#!/usr/bin/env python3
"""Recomputes build-excludes.txt: finds the largest set of files of src/main/java and stubs/java that compiles, by leaving out what fails.
Usage: python3 tools/build_list.py . [--all] [--no-deps]   (from the project root)
Each round runs `mvn -o -B clean compile` in REPO; every .kt/.java file under src/main/java with a compile
error is added to REPO/build-excludes.txt, together with the files that name a class of a left-out file
(import, or same package), until the build passes. To try to bring files in, delete their lines from
build-excludes.txt first, then run this; --all first empties the list down to the old-generation island.
Logs: /tmp/loop-<repo name>/roundN.log (each round's full Maven output: grep it for your files)."""
import subprocess, re, sys, os
repo=os.path.abspath(sys.argv[1]); os.chdir(repo)
logs='/tmp/loop-'+os.path.basename(repo); os.makedirs(logs,exist_ok=True)
EX='build-excludes.txt'; SRC='src/main/java'
ISLAND=re.compile(r'^com/lorvarex/(mango/[A-Za-z]+Activity\.java|mango/MangoApplication\.java|activities/MangoActivity\.java|alarms/|models/|widgets/|notifications/BannerNotification\.java|types/AddMedName\.java|types/misc/ParcelableInteger\.java|mango/views/|cards/views/HexagonalContainer\.java)')
def load(): return [l.strip() for l in open(EX) if l.strip()]
allfiles=[os.path.relpath(os.path.join(r,f),SRC) for r,_,fs in os.walk(SRC) for f in fs]
STUBS='stubs/java'
allfiles+=['stubs/java/'+os.path.relpath(os.path.join(r,f),STUBS) for r,_,fs in os.walk(STUBS) for f in fs]
def src(f): return f if f.startswith('stubs/') else os.path.join(SRC,f)
if '--all' in sys.argv:
    open(EX,'w').write('\n'.join(sorted(f for f in allfiles if ISLAND.match(f)))+'\n')
text={f:open(src(f),encoding='utf-8',errors='replace').read() for f in allfiles}
pkg={f:os.path.dirname(f[len('stubs/java/'):] if f.startswith('stubs/') else f).replace('/','.') for f in allfiles}
def name(f): return os.path.basename(f).rsplit('.',1)[0]
tokens={}
for f in allfiles:
    for w in set(re.findall(r'[A-Za-z_][A-Za-z0-9_]*',text[f])): tokens.setdefault(w,set()).add(f)
def dependents(new, out):
    """files that name a class of a newly left-out file: by import or full name, or by word in the same package"""
    added=set(); frontier=set(new)
    while frontier:
        nxt=set()
        for e in frontier:
            n=name(e); q=pkg[e]+'.'+n
            for f in tokens.get(n,()):
                if f in out or f in added or f in nxt: continue
                if pkg[f]==pkg[e] or q in text[f]:
                    nxt.add(f)
        added|=nxt; out=out|nxt; frontier=nxt
    return added
it=0
while True:
    it+=1
    r=subprocess.run(['mvn','-o','-B','clean','compile'],capture_output=True,text=True)
    out=r.stdout+r.stderr
    open(f'{logs}/round{it}.log','w').write(out)
    if r.returncode==0:
        n=len([f for f in allfiles if not f.startswith('stubs/')]); ex=len([f for f in load() if not f.startswith('stubs/')])
        print(f'OK after round {it}: {n-ex} files of src/main/java in the build, {ex} left out; stubs left out: {len(load())-ex}'); break
    errs='\n'.join(l for l in out.splitlines() if l.startswith('[ERROR]') or l.startswith('e: '))
    files=set(m.group(1) for m in re.finditer(r'(?:file://)?'+re.escape(repo)+r'/target/src-main/([^\s:]+\.(?:kt|java))',errs))
    files|=set('stubs/java/'+m.group(1) for m in re.finditer(r'(?:file://)?'+re.escape(repo)+r'/target/src-stubs/([^\s:]+\.(?:kt|java))',errs))
    other=[l for l in errs.splitlines() if ('/stubs/' in l or 'generated-sources' in l or 'src/test' in l)]
    if other or not files:
        print(f'round {it}: build failed outside src/main/java (stubs/, generated R, aapt or pom); see {logs}/round{it}.log'); print('\n'.join(other[:20])); sys.exit(1)
    cur=set(load())
    dep=dependents(files-cur, cur|files) if '--no-deps' not in sys.argv else set()
    new=sorted(cur|files|dep)
    open(EX,'w').write('\n'.join(new)+'\n')
    print(f'round {it}: left out {len(files)} with errors and {len(dep)} that name them: '+' '.join(sorted(files)[:30])+(' ...' if len(files)>30 else ''), flush=True)
